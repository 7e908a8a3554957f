/*
 * Shows a fixed list of translation languages as a one-column list of rows, each with a name and a
 * radio button, plus a link that asks the owner to open settings. onFinishInflate builds the
 * language array, attaches a LanguageAdapter to the recycler view, and wires the link to the
 * listener given through setListener. The adapter draws as checked each row whose name is in its
 * checkedNames set. It seeds that set from the stored preference "translatename2" whenever it
 * creates a row view. Taps on a row, its name or its radio button go to separate listener objects,
 * each given the adapter and that row's Languages entry.
 */
package mm.kst.keyboard.myanmas.ime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import kst.core.keyboard.base.prefs.data.shared.util.PrefStore;
import kst.core.keyboard.base.translate.LanguageNameClickListener;
import kst.core.keyboard.base.translate.LanguageRadioClickListener;
import kst.core.keyboard.base.translate.LanguageRowClickListener;

import java.util.HashSet;
import java.util.Set;

import mm.kst.keyboard.myanmas.kstkeyboardui.translator.Languages;

public class TranslateDialogViewTwo extends RelativeLayout {
    public RecyclerView recyclerView;
    /**
     * Set by setListener; the settings link calls it without a null check, so it must be set
     * before the link can be tapped.
     */
    public TranslateDialogViewOne.SettingsListener listener;

    public TranslateDialogViewTwo(final Context context, final AttributeSet set) {
        super(context, set, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each entry pairs a language code with its display name; adapter position i shows
        // languages[i], so the on-screen order is this array's order.
        final Languages[] languages = { new Languages("af", "Afrikaans"), new Languages("sq", "Albanian"), new Languages("am", "Amharic"), new Languages("ar", "Arabic"), new Languages("hy", "Armenian"), new Languages("az", "Azerbaijani"), new Languages("ba", "Bashkir"), new Languages("eu", "Basque"), new Languages("be", "Belarusian"), new Languages("bn", "Bengali"), new Languages("bs", "Bosnian"), new Languages("bg", "Bulgarian"), new Languages("ca", "Catalan"), new Languages("ceb", "Cebuano"), new Languages("zh", "Chinese"), new Languages("hr", "Croatian"), new Languages("cs", "Czech"), new Languages("da", "Danish"), new Languages("nl", "Dutch"), new Languages("sjn", "Elvish (Sindarin)"), new Languages("en", "English"), new Languages("eo", "Esperanto"), new Languages("et", "Estonian"), new Languages("fi", "Finnish"), new Languages("fr", "French"), new Languages("gl", "Galician"), new Languages("ka", "Georgian"), new Languages("de", "German"), new Languages("el", "Greek"), new Languages("gu", "Gujarati"), new Languages("ht", "Haitian"), new Languages("he", "Hebrew"), new Languages("mrj", "Hill Mari"), new Languages("hi", "Hindi"), new Languages("hu", "Hungarian"), new Languages("is", "Icelandic"), new Languages("id", "Indonesian"), new Languages("ga", "Irish"), new Languages("it", "Italian"), new Languages("ja", "Japanese"), new Languages("jv", "Javanese"), new Languages("kn", "Kannada"), new Languages("kk", "Kazakh"), new Languages("km", "Khmer"), new Languages("ko", "Korean"), new Languages("ky", "Kyrgyz"), new Languages("lo", "Lao"), new Languages("la", "Latin"), new Languages("lv", "Latvian"), new Languages("lt", "Lithuanian"), new Languages("lb", "Luxembourgish"), new Languages("mk", "Macedonian"), new Languages("mg", "Malagasy"), new Languages("ms", "Malay"), new Languages("ml", "Malayalam"), new Languages("mt", "Maltese"), new Languages("mi", "Maori"), new Languages("mr", "Marathi"), new Languages("mhr", "Mari"), new Languages("mn", "Mongolian"), new Languages("my", "Myanmar (Burmese)"), new Languages("ne", "Nepali"), new Languages("no", "Norwegian"), new Languages("pap", "Papiamento"), new Languages("fa", "Persian"), new Languages("pl", "Polish"), new Languages("pt", "Portuguese"), new Languages("pa", "Punjabi"), new Languages("ro", "Romanian"), new Languages("ru", "Russian"), new Languages("gd", "Scottish Gaelic"), new Languages("sr", "Serbian"), new Languages("si", "Sinhalese"), new Languages("sk", "Slovak"), new Languages("sl", "Slovenian"), new Languages("es", "Spanish"), new Languages("su", "Sundanese"), new Languages("sw", "Swahili"), new Languages("sv", "Swedish"), new Languages("tl", "Tagalog"), new Languages("tg", "Tajik"), new Languages("ta", "Tamil"), new Languages("tt", "Tatar"), new Languages("te", "Telugu"), new Languages("th", "Thai"), new Languages("tr", "Turkish"), new Languages("udm", "Udmurt"), new Languages("uk", "Ukrainian"), new Languages("ur", "Urdu"), new Languages("uz", "Uzbek"), new Languages("vi", "Vietnamese"), new Languages("cy", "Welsh"), new Languages("xh", "Xhosa"), new Languages("yi", "Yiddish") };
        final TextView textView = (TextView)this.findViewById(R.id.open_language_settings);
        (this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView)).setLayoutManager((RecyclerView.LayoutManager)new GridLayoutManager(this.getContext(), 1));
        this.recyclerView.setFocusable(false);
        final LanguageAdapter adapter = new LanguageAdapter(languages);
        this.recyclerView.setAdapter((RecyclerView.Adapter)adapter);
        textView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                TranslateDialogViewTwo.this.listener.onOpenSettings();
            }
        });
    }

    public void setListener(final TranslateDialogViewOne.SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the language array to rows; checkedNames holds the display names whose radio buttons
     * are drawn checked.
     */
    public class LanguageAdapter extends RecyclerView.Adapter {
        /**
         * Being a set, it keeps one copy when the stored name is added on every row creation;
         * lookups use equals against getName(), so a row is checked only if the stored text
         * matches its name exactly.
         */
        public final Set<CharSequence> checkedNames;
        public final Languages[] languages;

        public LanguageAdapter(final Languages[] languages) {
            this.checkedNames = new HashSet<CharSequence>();
            this.languages = languages;
        }

        @Override
        public int getItemCount() {
            // One row per array entry; an empty array gives an empty list.
            return this.languages.length;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only builds LanguageViewHolder instances.
            final LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            final Languages languages = this.languages[position];
            languageViewHolder.textView.setText(languages.getName());
            // Example: if the stored name is "French", only the row bound to the French entry is
            // checked; every other row is set unchecked, which clears state left on a recycled
            // holder.
            final boolean checked = this.checkedNames.contains(languages.getName());
            languageViewHolder.radioButton.setChecked(checked);
            // Listeners are replaced on each bind, so a recycled holder acts on the language it
            // now shows rather than the one it showed before.
            languageViewHolder.rowLayout.setOnClickListener(new LanguageRowClickListener(this, languages));
            languageViewHolder.textView.setOnClickListener(new LanguageNameClickListener(this, languages));
            languageViewHolder.radioButton.setOnClickListener(new LanguageRadioClickListener(this, languages));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
            // attachToRoot is false because the recycler view adds the row itself.
            final View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tranlist, viewGroup, false);
            final LanguageViewHolder holder = new LanguageViewHolder(layout);
            // the stored translation language is shown as checked
            this.checkedNames.add(PrefStore.getString("translatename2", TranslateDialogViewTwo.this.getContext()));
            return holder;
        }


        /**
         * Looks up the three row views once per inflated layout, so binding does not search the
         * view tree again.
         */
        public class LanguageViewHolder extends RecyclerView.ViewHolder
        {
            public RelativeLayout rowLayout;
            public final RadioButton radioButton;
            public final TextView textView;

            public LanguageViewHolder(final View view) {
                super(view);
                this.textView = (TextView) view.findViewById(R.id.trantext);
                this.radioButton = (RadioButton) view.findViewById(R.id.tranra);
                this.rowLayout = (RelativeLayout) view.findViewById(R.id.tranlin);
            }
        }
    }

}
