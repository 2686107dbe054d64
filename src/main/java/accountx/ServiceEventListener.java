package accountx;

/**
 * 回调接口类
 * 
 */
public interface ServiceEventListener {

	/**
	 * 账号有变化时回调
	 */
	public void onAccountsUpdated(int reason, int changedAccount);

	/**
	 * 账号操作被取消
	 */
	public void onOperationCanceled(long requestSn);
}
