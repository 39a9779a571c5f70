/*
 * Backs the settings RecyclerViews with a single adapter class whose viewType, fixed at
 * construction, picks the row layout, view holder and binding for every position. Favorite and
 * model rows load images and attach ClickHandler types 0 and 1. Radio rows check the entry
 * matching the host activity's positionSelect, and color rows tint the radio with the parsed
 * color. Font rows draw each label in its own typeface and show its lock state, which the font
 * constructor seeds from remote config and the saved font_unlock list, and which unlockFont later
 * changes.
 */
package app.settings.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.brarolor.wallpaperledsmartdigitalclock.R;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioColorActivity;
import br.com.brarolor.wallpapersmartclock.components.SelectSettingRadioFontActivity;

import app.fontsettings.ExcludeFontPredicate;
import app.fontsettings.FontItem;
import app.fontsettings.FontNamePredicate;
import app.fontsettings.RadioTextViewHolder;
import app.fontsettings.SelectItem;
import app.fontsettings.SetFlagConsumer;
import app.fontsettings.SettingValue;
import app.fontsettings.SimpleRadioViewHolder;
import app.fontsettings.UnlockFontClickListener;
import app.fontsettings.UnlockFontViewHolder;
import app.fontsettings.UnlockFontsConsumer;
import app.settings.SettingsStore;

import app.base.ActivityContext;

import app.imaging.ImageLoader;

import recycler.RecyclerAdapter;
import recycler.BaseViewHolder;

import remoteconfig.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SettingsAdapter extends RecyclerAdapter {
    // 0: favorites, 1: models, 2: radio items, 3: colors, other values: fonts
    public final int viewType;
    /**
     * Used for image loading, layout inflation, font assets and SettingsStore access.
     */
    public final Context context;


    /**
     * During binding this is cast to the picker activity that matches the view type, so it must be
     * that class.
     */
    public final ActivityContext activity;
    /**
     * Untyped; the elements must match viewType: FavoriteSettingHolder, ModelItem, SelectItem,
     * SettingValue, or FontItem for the font type.
     */
    public final List items;

    // Font settings constructor
    public SettingsAdapter(SelectSettingRadioFontActivity activity, ArrayList categories, Context context) {
        // Fixed at 4, which every switch in this class handles through its default branch.
        viewType = 4;
        this.activity = activity;
        this.items = categories;
        this.context = context;
        RemoteConfig config = RemoteConfig.getInstance();

        // With rewarded unlocks enabled, the first font is always usable and the others unlock
        // from the saved list. categories is empty when a recreated picker builds its list before
        // the saved state is restored.
        if (config.getBoolean("ads_reward_enable") && !categories.isEmpty()) {
            ((FontItem)categories.get(0)).available = true;
            ((FontItem)categories.get(0)).unlocked = true;

            SettingsStore store = SettingsStore.getInstance(context);
            String fontsUnlockString = store.prefs.getString("font_unlock", "");
            // Example: a saved value of ";bold" splits into "" and "bold"; an empty saved value
            // gives a single empty entry.
            List<String> fontsUnlock = Arrays.asList(fontsUnlockString.split(";"));

            // Each item accepted by ExcludeFontPredicate goes to UnlockFontsConsumer, together
            // with the saved names.
            categories.stream()
                    .filter(new ExcludeFontPredicate())
                    .forEach(new UnlockFontsConsumer(fontsUnlock));

        } else {
            // With rewarded unlocks off, or with an empty list, SetFlagConsumer runs over every
            // item twice, first with 0 and then with 1.
            categories.stream().forEach(new SetFlagConsumer(0));
            categories.stream().forEach(new SetFlagConsumer(1));
        }
    }

    // Constructor for the given view type
    public SettingsAdapter(ActivityContext activity, ArrayList items, Context context, int viewType) {
        // No unlock state is set here, so font items keep whatever flags they were given.
        this.viewType = viewType;
        this.activity = activity;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: return items.size();
            case 1: return items.size();
            case 2: return items.size();
            case 3: return items.size();
            default: return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0: {
                FavoriteImageViewHolder holder = (FavoriteImageViewHolder) viewHolder;
                FavoriteSettingHolder item =
                        (FavoriteSettingHolder) items.get(position);

                // A fresh ClickHandler is attached on each bind, so a recycled row always points
                // at the item it currently shows.
                ImageLoader.with(context)
                        .load(item.value, holder.imageValue);

                holder.view.setOnClickListener(
                        new ClickHandler(0, item)
                );
                break;
            }
            case 1: {
                ImageViewHolder vh = (ImageViewHolder) viewHolder;
                ModelItem selectSetting = (ModelItem) items.get(position);
                // Model rows use loadPreview rather than load, and their handler carries the
                // ModelItem.
                ImageLoader.with(context)
                        .loadPreview(selectSetting.value, vh.valueImage);

                vh.itemView.setOnClickListener(new ClickHandler(1, selectSetting));
                break;
            }
            case 2: {
                RadioTextViewHolder holder = (RadioTextViewHolder) viewHolder;
                SelectItem item =
                        (SelectItem) items.get(position);
                // The radio is checked on an exact value match; positionSelect must not be null.
                boolean equals = ((SelectSettingRadioActivity) activity).positionSelect.equals(item.value);
                holder.radioButton.setChecked(equals);
                holder.titleText.setText(item.label);
                String description = item.description;

                if (description == null) {
                    holder.valueText.setVisibility(View.GONE);
                } else {
                    // A recycled row may have hidden the line for an earlier item.
                    holder.valueText.setVisibility(View.VISIBLE);
                    holder.valueText.setText(description);
                }
                break;
            }
            case 3: {
                SimpleRadioViewHolder holder = (SimpleRadioViewHolder) viewHolder;
                SettingValue item =
                        (SettingValue) items.get(position);


                Log.d("COLOR_PICKER", Boolean.toString(item == null));
                Log.d("COLOR_PICKER", item.value);
                // Example: "C_#FF0000" becomes "#FF0000" before parsing; a string Color.parseColor
                // cannot read throws IllegalArgumentException.
                ColorStateList stateList = ColorStateList.valueOf(Color.parseColor(item.value.replace("C_", "")));
                holder.radioButton.setButtonTintList(stateList);
                // This is a substring test: a positionSelect of "#FF0000" checks the row whose
                // value is "C_#FF0000".
                holder.radioButton.setChecked(item.value.contains(((SelectSettingRadioColorActivity) activity).positionSelect));

                // Only the exact value "#000000" gets the white drawable; a value like "C_#000000"
                // still gets the default one.
                if (item.value.equals("#000000")) {
                    holder.radioButton.setBackgroundResource(R.drawable.painel_radio_white);
                } else {
                    holder.radioButton.setBackgroundResource(R.drawable.painel_radio);
                }
                break;
            }
            default: {
                UnlockFontViewHolder holder = (UnlockFontViewHolder) viewHolder;
                FontItem item =
                        (FontItem) items.get(position);
                Typeface typeface = null;
                // Example: the name "Roboto" tries fonts/roboto.ttf, then fonts/roboto.TTF, then
                // fonts/font_0001.ttf; if that last asset is missing too, the exception leaves
                // onBindViewHolder.
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.name.toLowerCase() + ".ttf");
                } catch (Exception e) {
                    try {

                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.name.toLowerCase() + ".TTF");

                    } catch (Exception e2) {
                        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_0001.ttf");
                    }
                }

                holder.radioButton.setTypeface(typeface);
                holder.radioButton.setText(item.label);
                // The lowercased name is compared, so positionSelect must be lowercase to match.
                holder.radioButton.setChecked(((SelectSettingRadioFontActivity) activity).positionSelect.equals(item.name.toLowerCase()));
                holder.radioButton.setEnabled(item.unlocked);
                // Locked fonts are disabled and drawn in colorPrimaryLow.
                int color = item.unlocked ? R.color.colorPrimary : R.color.colorPrimaryLow;
                holder.radioButton.setTextColor(context.getResources().getColor(color, null));
                // The unlock button shows only while the font is not available.
                holder.unlockButton.setVisibility(item.available ? View.GONE : View.VISIBLE);
                // Recycled rows may still show the loader or error from an earlier item, so both
                // are reset first.
                holder.loader.setVisibility(View.GONE);
                holder.errorText.setVisibility(View.GONE);

                // selected is set by unlockFont when no reward was given; it hides the unlock
                // button and shows the error text instead.
                if (item.selected) {
                    holder.unlockButton.setVisibility(View.GONE);
                    holder.loader.setVisibility(View.GONE);
                    holder.errorText.setVisibility(View.VISIBLE);
                }
                holder.unlockButton.setOnClickListener(new UnlockFontClickListener(this, holder, item));
                break;
            }
        }

    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int position) {
        switch (viewType) {
            case 0: {
                final View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.setting_item_favorite, recyclerView, false);
                return new FavoriteImageViewHolder(itemView);
            }
            case 1: {
                final View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.setting_item_favorite, recyclerView, false);
                return new ImageViewHolder(itemView);
            }
            case 2: {
                final View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.setting_select_item, recyclerView, false);
                return new RadioTextViewHolder(this, itemView);
            }
            case 3: {
                final View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.setting_select_color_item, recyclerView, false);
                return new SimpleRadioViewHolder(this, itemView);
            }
            default: {
                final View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.setting_select_item_font, recyclerView, false);
                return new UnlockFontViewHolder(this, itemView);

            }
        }
    }


    /**
     * Scans the items in order and returns the first FavoriteSettingHolder whose selectedId equals
     * modelKey, or null when none matches. The list must hold favorites, and a null selectedId
     * throws.
     */
    public final FavoriteSettingHolder findModelByKey(String modelKey) {
        FavoriteSettingHolder returnModel = null;

        for (FavoriteSettingHolder model: (List<FavoriteSettingHolder>)items) {
            if (model.selectedId.equals(modelKey)) {
                returnModel = model;
                break;
            }
        }

        return returnModel;
    }

    /**
     * Takes the first FontItem accepted by FontNamePredicate; get throws NoSuchElementException if
     * there is none. A rewarded unlock makes the font available and unlocked and saves its name;
     * otherwise the font is only marked selected. Either way every row is then rebound.
     */
    public final void unlockFont(String name, boolean rewarded) {
        List<FontItem> list = (List<FontItem>) items;
        FontItem fontItem = list.stream().filter(new FontNamePredicate(name)).findFirst().get();

        if (rewarded) {
            fontItem.available = true;
            fontItem.unlocked = true;
            SettingsStore store = SettingsStore.getInstance(context);
            String fontsUnlockString = store.prefs.getString("font_unlock", "");
            String fontName = fontItem.name;

            // contains is a substring test: with ";bold" already saved, the name "bol" is not
            // appended. A new name is prefixed with a semicolon, so "" becomes ";bold".
            if (!fontsUnlockString.contains(fontName)) {
                fontsUnlockString += ";" + fontName;
                store.setString("font_unlock", fontsUnlockString);
            }
        } else {
            fontItem.selected = true;
        }
        this.notifyDataSetChanged();

    }
}
