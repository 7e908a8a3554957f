/*
 * Lists every theme from the InputHelper registry as a live keyboard preview with its name and a
 * check mark on the current one. onCreateView fetches the registry and hands its item list to
 * ThemeAdapter. The adapter reads the current theme from the same registry on every bind, so after
 * a tap saves a new theme by id and all rows rebind, the check mark moves to the tapped row.
 */
package app.themes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.List;

import input.InputHelper;

import mm.kst.keyboard.myanmar.KApp;
import mm.kst.keyboard.myanmar.keyboards.views.DemoKstKeyboardView;

import theme.KeyboardTheme;

/**
 * The keyboard themes tab (KeyStyleTabsFragment page 0): a preview of each theme of the registry
 * (InputHelper); a tap makes that theme the one the keyboard draws with.
 */
public class KeyboardThemesFragment extends Fragment {

    public InputHelper inputHelper;
    public RecyclerView themesList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.keyboard_themes, container, false);
        // The registry supplies both the theme list and the current theme used for the check mark.
        inputHelper = KApp.getInputHelper(requireContext());
        themesList = view.findViewById(R.id.themes_list);
        themesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        themesList.setAdapter(new ThemeAdapter(inputHelper.getItems()));
        return view;
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

        public final List<KeyboardTheme> themes;

        public ThemeAdapter(List<KeyboardTheme> themes) {
            this.themes = themes;
        }

        @NonNull
        @Override
        public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_theme, parent, false);
            ThemeViewHolder holder = new ThemeViewHolder(view);
            // Every preview shows the first enabled layout.
            holder.previewView.setKeyboard(KApp.getKeyboardLayouts(parent.getContext()).getEnabled().createKeyboard(1), null, null);
            return holder;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
            final KeyboardTheme theme = themes.get(position);
            // Compared with equals against the registry's current theme, so a theme object other
            // than the current one still matches when equals says they are equal.
            boolean selected = theme.equals(inputHelper.getKeyboardTheme());
            holder.nameView.setText(theme.name);
            holder.previewView.setKeyboardTheme(theme);
            holder.checkIcon.setImageResource(R.drawable.ic_accept);
            // INVISIBLE rather than GONE keeps the icon's space, so names line up whether a row is
            // checked or not.
            holder.checkIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            // Saves the choice by id, then rebinds every row so the old check mark clears and the
            // new one shows; the lint suppression above covers this full refresh.
            holder.itemView.setOnClickListener(v -> {
                inputHelper.setKeyboardTheme(theme.getId());
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return themes.size();
        }

        /**
         * Looks up the row's views once per inflated item, so binds reuse them.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final DemoKstKeyboardView previewView;
            public final ImageView checkIcon;

            public ThemeViewHolder(View view) {
                super(view);
                nameView = view.findViewById(R.id.theme_name);
                previewView = view.findViewById(R.id.demo_keyboard_view);
                checkIcon = view.findViewById(R.id.enabled_image);
            }
        }
    }
}
