/*
 * Manages the image-captcha row: the base class finds the text box and its container from the two
 * ids here, and setupViews adds a clear button and makes the captcha image clickable. showCaptcha
 * reveals the row, shows a bordered copy of the given bitmap and empties the input. Taps on the
 * image are forwarded to the ClickCallback set with setClickListener.
 */
package accountx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.qihoo360.accounts.ui.R;

/**
 * 验证码
 * 
 */
public class CaptchaField extends InputField implements View.OnClickListener {

    // 验证码图片View
    private ImageView captchaImageView;
    // 验证码图片点击事件
    private ClickCallback captchaClickListener;

    // 输入框删除
    private View captchaDeleteView;

    /**
     * constructor
     * 
     * @param host
     * @param rootView
     */
    public CaptchaField(ViewHost host, View rootView) {
        super(host, rootView);
    }

    // 给验证码图片加一圈边框，原图会被回收
    private Bitmap createBorderedBitmap(Bitmap bitmap) {
        // The result keeps the source size. For a 100x40 image the new bitmap is also 100x40, and
        // the picture occupies (1,1) to (99,39).
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bitmapBounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, width, height);
        Canvas canvas = new Canvas(bitmapBounded);
        // Source and destination rectangles are the same, so the outer one-pixel margin of the
        // original is dropped rather than scaled; the inner region is copied in place.
        Rect dstRect = new Rect(1, 1, width - 1, height - 1);
        canvas.drawBitmap(bitmap, dstRect, dstRect, null);

        Paint paint = new Paint();
        paint.setColor(rootView.getResources().getColor(R.color.captcha_bound_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        // Drawn after the image so the stroke lies on top; a 2-pixel stroke centred on the outer
        // bounds fills the one-pixel margin left empty above.
        canvas.drawRect(rect, paint);
        bitmap.recycle();
        return bitmapBounded;
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        captchaDeleteView = rootView.findViewById(R.id.qihoo_accounts_captcha_del);
        // input only exists after super.setupViews(), so this call must come after it.
        ViewUtils.setupClearButton(host.getAppViewActivity(), input, captchaDeleteView);

        captchaImageView = (ImageView) rootView.findViewById(R.id.qihoo_accounts_captcha_img);
        captchaImageView.setOnClickListener(this);
    }

    /**
     * 设置点击验证码图片的回调
     * 
     * @param listener
     */
    public void setClickListener(ClickCallback listener) {
        captchaClickListener = listener;
    }

    /**
     * 显示验证码
     * 
     * @param bitmap
     */
    public void showCaptcha(Bitmap bitmap) {
        inputLayout.setVisibility(View.VISIBLE);
        // The caller's bitmap is recycled inside createBorderedBitmap, so it cannot be shown or
        // drawn again after this call.
        captchaImageView.setImageBitmap(createBorderedBitmap(bitmap));
        // Clears any text typed for the previous image.
        input.setText("");
    }

    @Override
    protected int getInputId() {
        return R.id.qihoo_accounts_captcha;
    }

    @Override
    protected int getInputLayoutId() {
        return R.id.qihoo_accounts_layout_captcha;
    }

    @Override
    public void onClick(View v) {
        // Image clicks are reported through onClick; with no listener set they do nothing.
        if (captchaClickListener != null) {
            captchaClickListener.onClick();
        }
    }
}
