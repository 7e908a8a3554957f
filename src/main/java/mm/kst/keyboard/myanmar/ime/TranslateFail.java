/*
 * A panel whose only behaviour is sending a tap on its settings text to the dismiss callback given
 * through setListener.
 */
package mm.kst.keyboard.myanmar.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

public class TranslateFail extends RelativeLayout{
    public TranslateFail.DismissCallback callback;
    public TranslateFail(Context context, AttributeSet attrs){
        super(context, attrs,0);
    }

    @Override
    public void onFinishInflate(){
        super.onFinishInflate();
        TextView im = findViewById(R.id.open_language_settings);
        // Wired in onFinishInflate, once inflation has attached the text; callback must be set
        // before the first tap, since onClick calls onClose directly.
        im.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();

            }});
    }

    public interface DismissCallback{
        void onClose();
    }

    public void setListener(TranslateFail.DismissCallback callback){
        this.callback = callback;
    }
}
