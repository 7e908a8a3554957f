/*
 * Shows a failure panel whose settings link forwards each tap to an OpenSettingsListener.
 */
package mm.kst.keyboard.myanmas.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.JKeyBoard.kurdish.languge.R;

public class TranslateFail extends RelativeLayout
{
    public OpenSettingsListener listener;

    public TranslateFail(final Context context, final AttributeSet set) {
        super(context, set, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ((TextView)this.findViewById(R.id.open_language_settings)).setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Called without a null check, so setListener must run before the link can be
                // tapped.
                TranslateFail.this.listener.onOpenSettings();
            }
        });
    }

    public void setListener(final OpenSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Callback the owner implements; it runs once per tap on the link.
     */
    public interface OpenSettingsListener
    {
        void onOpenSettings();
    }
}
