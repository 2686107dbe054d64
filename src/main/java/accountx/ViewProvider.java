package accountx;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 提供Dialog的View
 */
public interface ViewProvider {

    /**
     * 创建View
     *
     * @param inflater LayoutInflater
     * @return View
     */
    View createView(LayoutInflater inflater);

    /**
     * 获取title
     *
     * @return title
     */
    TextView getTitleView();

    /**
     * 获取Dialog宽度
     *
     * @param context Context
     * @return Dialog宽度
     */
    int getDialogWidth(Context context);
}
