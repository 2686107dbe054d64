package accountx;

/**
 * 样式提供者
 */
@Deprecated
public interface LegacyStyleProvider extends BaseStyleProvider {

    /**
     * 获取Fragment或Activity使用的样式
     */
    public Style getStyle();

}
