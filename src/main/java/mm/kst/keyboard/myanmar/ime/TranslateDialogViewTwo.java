/*
 * Same single-choice language list as TranslateDialogViewOne, but the tapped language is saved
 * under "translatecode2" and "translatename2", so the two lists keep separate choices.
 * onFinishInflate builds the table, attaches this class's own LanguageAdapter and makes the
 * settings text dismiss through the shared TranslateDialogViewOne.DismissCallback type. Rows are
 * wired to TranslateTwo click listeners, which swap the selection, write both preferences, refresh
 * the list and call callback.onClose(). The checked row is found by matching display names against
 * selectedNames, seeded from the stored "translatename2".
 */
package mm.kst.keyboard.myanmar.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.HashSet;
import java.util.Set;

import mm.kst.keyboard.myanmar.kstkeyboardui.translator.Languages;

import app.keyboard.ui.PrefsHelper;

public class TranslateDialogViewTwo extends RelativeLayout{

    /**
     * Typed with the other dialog's callback interface, so one host implementation can be passed
     * to both; it must be set before any tap reaches onClose.
     */
    public TranslateDialogViewOne.DismissCallback callback;
    public TranslateDialogViewTwo(Context context, AttributeSet attrs){
        // XML inflation uses this constructor; the default style attribute is passed as 0.
        super(context, attrs,0);
    }

/**
 * Public so TranslateTwo listeners can refresh every row through dialog.recyclerView.getAdapter().
 */
public RecyclerView recyclerView;
    @Override
    public void onFinishInflate(){
        super.onFinishInflate();
        // Each entry pairs the saved code with the shown name; sorted by name, and index n fills
        // list position n.
        Languages[] languages = {
                new Languages("af", "Afrikaans"),
                new Languages("sq", "Albanian"),
                new Languages("am", "Amharic"),
                new Languages("ar", "Arabic"),
                new Languages("hy", "Armenian"),
                new Languages("az", "Azerbaijani"),
                new Languages("ba", "Bashkir"),
                new Languages("eu", "Basque"),
                new Languages("be", "Belarusian"),
                new Languages("bn", "Bengali"),
                new Languages("bs", "Bosnian"),
                new Languages("bg", "Bulgarian"),
                new Languages("ca", "Catalan"),
                new Languages("ceb", "Cebuano"),
                new Languages("zh", "Chinese"),
                new Languages("hr", "Croatian"),
                new Languages("cs", "Czech"),
                new Languages("da", "Danish"),
                new Languages("nl", "Dutch"),
                new Languages("sjn", "Elvish (Sindarin)"),
                new Languages("en", "English"),
                new Languages("eo", "Esperanto"),
                new Languages("et", "Estonian"),
                new Languages("fi", "Finnish"),
                new Languages("fr", "French"),
                new Languages("gl", "Galician"),
                new Languages("ka", "Georgian"),
                new Languages("de", "German"),
                new Languages("el", "Greek"),
                new Languages("gu", "Gujarati"),
                new Languages("ht", "Haitian"),
                new Languages("he", "Hebrew"),
                new Languages("mrj", "Hill Mari"),
                new Languages("hi", "Hindi"),
                new Languages("hu", "Hungarian"),
                new Languages("is", "Icelandic"),
                new Languages("id", "Indonesian"),
                new Languages("ga", "Irish"),
                new Languages("it", "Italian"),
                new Languages("ja", "Japanese"),
                new Languages("jv", "Javanese"),
                new Languages("kn", "Kannada"),
                new Languages("kk", "Kazakh"),
                new Languages("km", "Khmer"),
                new Languages("ko", "Korean"),
                new Languages("ky", "Kyrgyz"),
                new Languages("lo", "Lao"),
                new Languages("la", "Latin"),
                new Languages("lv", "Latvian"),
                new Languages("lt", "Lithuanian"),
                new Languages("lb", "Luxembourgish"),
                new Languages("mk", "Macedonian"),
                new Languages("mg", "Malagasy"),
                new Languages("ms", "Malay"),
                new Languages("ml", "Malayalam"),
                new Languages("mt", "Maltese"),
                new Languages("mi", "Maori"),
                new Languages("mr", "Marathi"),
                new Languages("mhr", "Mari"),
                new Languages("mn", "Mongolian"),
                new Languages("my", "Myanmar (Burmese)"),
                new Languages("ne", "Nepali"),
                new Languages("no", "Norwegian"),
                new Languages("pap", "Papiamento"),
                new Languages("fa", "Persian"),
                new Languages("pl", "Polish"),
                new Languages("pt", "Portuguese"),
                new Languages("pa", "Punjabi"),
                new Languages("ro", "Romanian"),
                new Languages("ru", "Russian"),
                new Languages("gd", "Scottish Gaelic"),
                new Languages("sr", "Serbian"),
                new Languages("si", "Sinhalese"),
                new Languages("sk", "Slovak"),
                new Languages("sl", "Slovenian"),
                new Languages("es", "Spanish"),
                new Languages("su", "Sundanese"),
                new Languages("sw", "Swahili"),
                new Languages("sv", "Swedish"),
                new Languages("tl", "Tagalog"),
                new Languages("tg", "Tajik"),
                new Languages("ta", "Tamil"),
                new Languages("tt", "Tatar"),
                new Languages("te", "Telugu"),
                new Languages("th", "Thai"),
                new Languages("tr", "Turkish"),
                new Languages("udm", "Udmurt"),
                new Languages("uk", "Ukrainian"),
                new Languages("ur", "Urdu"),
                new Languages("uz", "Uzbek"),
                new Languages("vi", "Vietnamese"),
                new Languages("cy", "Welsh"),
                new Languages("xh", "Xhosa"),
                new Languages("yi", "Yiddish")
        };

        // Its only wired action is the dismiss callback; no preference changes.
        TextView im = findViewById(R.id.open_language_settings);
        recyclerView = findViewById(R.id.recyclerView);
        // One span per row, so the grid behaves as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // Only the list loses focusability; rows keep their click listeners.
        recyclerView.setFocusable(false);

        // Built anew each inflation, so selectedNames starts empty until holders are created.
        TranslateDialogViewTwo.LanguageAdapter adapter = new TranslateDialogViewTwo.LanguageAdapter(languages);
        recyclerView.setAdapter(adapter);

        im.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();

            }});
    }

    /**
     * Non-static so each adapter is bound to the dialog that created it, which the row listeners
     * reach through the dialog field.
     */
    public class LanguageAdapter extends RecyclerView.Adapter<TranslateDialogViewTwo.LanguageAdapter.LanguageViewHolder> {

        public final Languages[] languages;
        /**
         * Compared with display names, not codes; a row tap leaves just its name here, and
         * duplicate adds from holder creation are absorbed by the set.
         */
        public final Set<CharSequence> selectedNames = new HashSet<>();
        // Owning dialog, used by the row click listeners
        public final TranslateDialogViewTwo dialog = TranslateDialogViewTwo.this;

        public LanguageAdapter(Languages[] languages) {
            this.languages = languages;
        }

        @NonNull
        @Override
        public TranslateDialogViewTwo.LanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated unattached; RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tranlist, parent, false);
            TranslateDialogViewTwo.LanguageAdapter.LanguageViewHolder languageViewHolder = new TranslateDialogViewTwo.LanguageAdapter.LanguageViewHolder(v);
            // Reads "translatename2" on every holder creation; a value equal to no display name
            // checks no row.
            selectedNames.add(PrefsHelper.getPref("translatename2",getContext()));

            return languageViewHolder;
        }

        /**
         * Holds the row container, name text and radio button, found once at creation.
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameText;
            public RelativeLayout rowLayout;
            public final RadioButton radioButton;

            public LanguageViewHolder(View v) {
                super(v);
                nameText = v.findViewById(R.id.trantext);
                radioButton = v.findViewById(R.id.tranra);
                rowLayout = v.findViewById(R.id.tranlin);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull TranslateDialogViewTwo.LanguageAdapter.LanguageViewHolder holder, int position) {
            Languages language = languages[position];
            holder.nameText.setText(language.getName());
            // Example: after tapping "Spanish", only the Spanish row has isSelected true; all
            // others bind unchecked.
            boolean isSelected = selectedNames.contains(language.getName());
            holder.radioButton.setChecked(isSelected);

            // All three targets get a listener for this language so any part of the row selects
            // it; setting them here overwrites those from the holder's last position.
            holder.rowLayout.setOnClickListener(new TranslateTwoRowClickListener(this, language));
            holder.nameText.setOnClickListener(new TranslateTwoTextClickListener(this, language));
            holder.radioButton.setOnClickListener(new TranslateTwoRadioClickListener(this, language));
        }
        @Override
        public int getItemCount() {
            // Always the full table size; no filtering is applied.
            return languages.length;
        }
    }

    /**
     * Any later call replaces the previous callback; call it before the user can tap the view.
     */
    public void setListener(TranslateDialogViewOne.DismissCallback callback){
        this.callback = callback;
    }
}
