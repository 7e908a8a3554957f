/*
 * Builds a single-column list of translation target languages, with a radio button on each row,
 * and forwards taps on a settings text to a SettingsListener. The language array is fixed in
 * onFinishInflate and handed to LanguageAdapter, which marks a row checked when its display name
 * is in selectedNames. That set is fed from the "translatename" preference each time a view holder
 * is created, so the stored value is matched as a display name, not a code. Row, name and radio
 * taps each go to their own listener class, which receives the adapter and the bound language.
 * setListener must be called before the settings text is tapped.
 */
package mm.kst.keyboard.myanmas.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import common.util.view.helpers.ViewUtils;

import keyboard.engine.core.base.dialogs.LanguageNameClickListener;
import keyboard.engine.core.base.dialogs.LanguageRadioClickListener;
import keyboard.engine.core.base.dialogs.LanguageRowClickListener;
import keyboard.engine.core.base.settings.data.store.access.PreferenceStore;

import java.util.HashSet;
import java.util.Set;

import mm.kst.keyboard.myanmas.kstkeyboardui.translator.Languages;

public class TranslateDialogViewOne extends RelativeLayout {

    public RecyclerView languageList;
    /**
     * Stays null until setListener is called; the settings click calls it without a check.
     */
    public SettingsListener listener;

    public TranslateDialogViewOne(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr applies no default style attribute.
        super(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        // The inflated child views exist only after this call, which is why the view lookups
        // happen here rather than in the constructor.
        super.onFinishInflate();

        // Initialize widgets
        TextView openSettingsView = findViewById(R.id.open_language_settings);

        // Initialize language list
        Languages[] languages =
                new Languages[]{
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

        // The array above is indexed directly by adapter position, so its order is the row order
        // and its length is the row count.
        languageList = findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid a plain vertical list.
        languageList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        languageList.setFocusable(false);
        LanguageAdapter adapter = new LanguageAdapter(languages);
        languageList.setAdapter(adapter);

        // Set click listeners
        openSettingsView.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwarded unchanged; this view does no settings work of its own.
                        listener.onOpenSettings();
                    }
                });

    }

    /** Set listener of this UI. */
    public void setListener(@NonNull SettingsListener listener) {
        // Stored as given and replaces any earlier listener.
        this.listener = listener;
    }

    /** Listens events of settings menu. */
    public interface SettingsListener {
        /**
         * Called when the settings text is tapped.
         */
        void onOpenSettings();
    }

    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        /**
         * Held by reference; the adapter neither copies nor changes the array.
         */
        public final Languages[] languages;

        /**
         * Holds display names, which onBindViewHolder compares with getName(). The adapter only
         * adds to the set, and because it is a set, repeated adds of the same name leave one
         * entry.
         */
        public final Set<CharSequence> selectedNames;

        public LanguageAdapter(Languages[] languages) {
            this.languages = languages;
            // Starts empty and is filled as holders are created.
            selectedNames = new HashSet<>();
        }

        /** ViewHolder for each row in list. */
        public class LanguageViewHolder extends RecyclerView.ViewHolder {

            /**
             * The holder looks up its three child views once, so binds avoid repeated view
             * lookups.
             */
            public final TextView nameText;

            public final RadioButton radioButton;
            public RelativeLayout rowLayout;

            public LanguageViewHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.trantext);
                radioButton = itemView.findViewById(R.id.tranra);
                rowLayout = itemView.findViewById(R.id.tranlin);
            }
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewUtils.inflate(parent, R.layout.tranlist, parent, false);
            LanguageViewHolder languageViewHolder = new LanguageViewHolder(view);
            // The preference is read on every holder creation, not once, so each new holder sees
            // the current stored name before its first bind. Example: with "French" stored, the
            // set becomes {"French"} and the French row is checked.
            selectedNames.add(PreferenceStore.getString("translatename", getContext()));
            return languageViewHolder;

        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            Languages word = languages[position];
            holder.nameText.setText(word.getName());

            // Bind radio button
            boolean isChecked = selectedNames.contains(word.getName());
            holder.radioButton.setChecked(isChecked);

            // New listeners are created on each bind, each given this adapter and the bound
            // language, and they replace those from the holder's previous position.
            holder.rowLayout.setOnClickListener(new LanguageRowClickListener(this, word));

            holder.nameText.setOnClickListener(
                    new LanguageNameClickListener(this, word));
            holder.radioButton.setOnClickListener(
                    new LanguageRadioClickListener(this, word));
        }

        @Override
        public int getItemCount() {
            // Set by the final array, so the row count cannot change after construction.
            return languages.length;
        }

    }
}
