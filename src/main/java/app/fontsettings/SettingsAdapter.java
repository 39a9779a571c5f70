/*
 * RecyclerView adapter that renders SettingItem rows. Each item's layout id is used as its view
 * type, and every row is bound through a SettingViewHolder. Binding runs in stages: the title,
 * then the summary, then one value control chosen by item kind (checkbox, colour radio or stored
 * image), then the summary font, and finally the click and toggle listeners. A checkbox item in
 * position 0 works as a master switch: while it is off, every other row is dimmed and gets no
 * listeners. A row whose parent checkbox is off is treated the same way.
 */
package app.fontsettings;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;
import recycler.RecyclerAdapter;
import app.settings.ui.ClickHandler;
import app.settings.ui.ImageSettingItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SettingsAdapter extends RecyclerAdapter {

    public final List<SettingItem> items;
    public final Context context;

    /**
     * The list reference is kept as given, so changes made to it elsewhere show up on the next
     * bind.
     */
    public SettingsAdapter(Context context, ArrayList<SettingItem> items) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull RecyclerView parent, int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout id as the view type means rows with different layouts never share
        // holders.
        return items.get(position).getLayoutId();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder _holder, int position) {
        SettingViewHolder holder = (SettingViewHolder) _holder;
        // With recycling off, each holder stays tied to one item, so the alpha and listeners set
        // below never carry over to another row.
        holder.setIsRecyclable(false);
        SettingItem item = items.get(position);
        String title = item.title;
        holder.settingText.setText(title);
        // While the leading checkbox item is off, every other item is dimmed
        if(!item.equals(items.get(0)) && items.get(0) instanceof CheckBoxSettingItem && !items.get(0).enabled)
            holder.principalLayout.setAlpha(0.25f);
        // Headers show only their title.
        if(item instanceof HeaderSettingItem) {
            return;
        }
        // The summary is hidden first, so a null or empty summary leaves no text showing.
        holder.valueText.setVisibility(View.GONE);
        String summary = item.summary;
        if(summary != null && !summary.isEmpty()) {
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueText.setText(item.summary);
        }
        // Alert rows show a title and summary but get no value control, font or listeners.
        if(item instanceof AlertSettingItem) {
            return;
        }
        // Every value control is hidden first, and then only the one matching the item kind is
        // shown; an item of none of these kinds shows none.
        holder.checkValueLayout.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        holder.imageValueLayout.setVisibility(View.GONE);
        holder.imageValue.setVisibility(View.GONE);
        holder.radioValueLayout.setVisibility(View.GONE);
        holder.radioButton.setVisibility(View.GONE);
        if (item instanceof CheckBoxSettingItem) {
            holder.checkBox.setChecked(item.enabled);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkValueLayout.setVisibility(View.VISIBLE);
        } else if (item instanceof ColorSettingItem) {
            // The key must be a string that Color.parseColor accepts, e.g. "#FF0000"; any other
            // string throws IllegalArgumentException during binding.
            holder.radioButton.setButtonTintList(ColorStateList.valueOf(Color.parseColor(item.key)));
            holder.radioButton.setVisibility(View.VISIBLE);
            holder.radioValueLayout.setVisibility(View.VISIBLE);
        } else if (item instanceof ImageSettingItem) {
            holder.imageValue.setVisibility(View.VISIBLE);
            holder.imageValueLayout.setVisibility(View.VISIBLE);
            try {
                // Reads image_low.jpg from the app's private "images" directory. A missing or
                // unreadable file throws an IOException, which is caught, so the image view stays
                // visible with no new bitmap.
                File directory = context.getApplicationContext().getDir("images", Context.MODE_PRIVATE);
                Uri mDefaultUri = Uri.fromFile(new File(directory.getAbsolutePath() + "/image_low.jpg"));
                Bitmap photo = MediaStore.Images.Media.getBitmap(context.getContentResolver(), mDefaultUri);
                holder.imageValue.setImageBitmap(photo);
            } catch (IOException ioe) {
            }
        }
        // Summary visibility is set again after the value controls, so its final state depends
        // only on whether the summary has text.
        summary = item.summary;
        if(summary != null && !summary.isEmpty()) {
            holder.valueText.setVisibility(View.VISIBLE);
            holder.valueText.setText(item.summary);
        }
        else
            holder.valueText.setVisibility(View.GONE);
        Typeface settingFont;
        // The item value names a font asset. fonts/<value>.ttf is tried first, then the upper-case
        // .TTF extension, then fonts/font_0001.ttf; e.g. the value font_0007 loads
        // fonts/font_0007.ttf when that file exists. If the last fallback fails, its exception is
        // not caught.
        if(item.value != null) {
            try {
                settingFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.value + ".ttf");
            } catch (Exception ex) {
                try {
                    settingFont = Typeface.createFromAsset(context.getAssets(), "fonts/" + item.value + ".TTF");
                } catch (Exception ex1) {
                    settingFont = Typeface.createFromAsset(context.getAssets(), "fonts/font_0001.ttf");
                }
            }
        }
        else {
            settingFont = Typeface.DEFAULT;
        }
        holder.valueText.setTypeface(settingFont);
        // A row passes if it is first, if the first item is not a checkbox, or if that checkbox is
        // on. It is still dimmed if its own parent checkbox is off. Dimmed rows return before any
        // listener is attached, so they cannot be clicked or toggled.
        if(item.equals(items.get(0)) || !(items.get(0) instanceof CheckBoxSettingItem) || items.get(0).enabled) {
            if(item.parent != null && !item.parent.enabled) {
                holder.principalLayout.setAlpha(0.25f);
                return;
            }
        }
        else {
            holder.principalLayout.setAlpha(0.25f);
            return;
        }
        // The click handler and both toggle listeners get the item. Both toggle listeners are set
        // even on rows where that control is hidden.
        holder.itemView.setOnClickListener(new ClickHandler(3, item));
        holder.checkBox.setOnCheckedChangeListener(new ToggleListener(0, item));
        holder.radioButton.setOnCheckedChangeListener(new ToggleListener(1, item));
    }
}
