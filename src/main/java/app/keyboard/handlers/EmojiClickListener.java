/*
 * On a tap of one emoji cell, this sends that emoji's text to the keyboard and plays the emoji
 * animation on the tapped cell. When enabled, it also gives a short vibration. The adapter, index
 * and view holder are set when the listener is built.
 */
package app.keyboard.handlers;

import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import mm.kst.keyboard.myanmar.KstKeyboard;

public final class EmojiClickListener implements View.OnClickListener {
    public final KstKeyboard.EmojiAdapter adapter;
    public final int position;
    public final KstKeyboard.EmojiAdapter.EmojiViewHolder holder;

    public EmojiClickListener(KstKeyboard.EmojiAdapter adapter,
            int position,
            KstKeyboard.EmojiAdapter.EmojiViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        KstKeyboard.EmojiAdapter adapter = EmojiClickListener.this.adapter;
        int position = EmojiClickListener.this.position;
        RecyclerView.ViewHolder holder = EmojiClickListener.this.holder;

        // position indexes adapter.emojis as the list stands at tap time, so it must still be
        // within the list's size.
        adapter.keyboard.onText(null, adapter.emojis.get(position).text);
        Animation animation = AnimationUtils.loadAnimation(
                adapter.keyboard.getApplicationContext(), R.anim.emoji);
        holder.itemView.startAnimation(animation);
        KstKeyboard keyboard = adapter.keyboard;
        int vibrateMs = keyboard.vibrateMillis;
        if (vibrateMs > 0) {
            Vibrator vibrator = keyboard.vibrator;
            if (vibrator != null) {
                try {
                    vibrator.vibrate(vibrateMs);
                } catch (Exception e) {
                    // If vibrating throws, vibrateMillis is set to 0 on the shared keyboard. This
                    // tap and every later tap then skip vibration until something sets the value
                    // again.
                    adapter.keyboard.vibrateMillis = 0;
                }
            }
        }

    }
}
