/*
 * On a long press of a keyboard card's text, sends the clip text to MainService as an intent
 * extra. It stops any running instance first, so the service starts over with the new text.
 */
package app.clip.history;

import android.content.Intent;
import android.view.View;

import mm.kst.keyboard.myanmar.MainService;

public class CardLongClickListener implements android.view.View.OnLongClickListener{

    final ClipHistoryAdapter adapter;
    final ClipItem item;

    public CardLongClickListener(ClipHistoryAdapter adapter, ClipItem item){
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public boolean onLongClick(View v) {
        Intent intent = new Intent(adapter.context, MainService.class);
        intent.putExtra("easyPuzzle",item.text);
       adapter.context.stopService(intent);
        adapter.context.startService(intent);


        // Returning true consumes the long press.
        return true;
    }
}
