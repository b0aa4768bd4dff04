/*
 * Shows one person of a memorial as a portrait above a single block of styled text. The pager
 * adapter calls setPerson and applyTextColorForTheme, and refreshContent draws from those values,
 * both from onViewCreated and when the adapter refreshes a live page. The portrait comes from the
 * person's picture resource through Universal Image Loader, or from a built-in drawable chosen by
 * sex when there is no picture. The text holds the name, a date line, and only those optional
 * details that are present.
 */
package com.zenneno.memory.ui.memorial;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zenneno.memory.R;
import com.zenneno.memory.databinding.MemorialPeopleViewBinding;
import com.zenneno.memory.util.ImageUtils;

import io.swagger.client.model.People;
import io.swagger.client.model.Resource;

import net.datafans.android.common.helper.DateHelper;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public class MemorialPeopleFragment extends Fragment {

    private MemorialPeopleViewBinding binding;
    private People person;
    /**
     * Stays -1 until setPerson is called; the adapter treats -1 like any other out-of-range index.
     */
    private int position = -1;
    /**
     * Null means the layout's own text colour is kept.
     */
    private Integer textColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.memorial_people_view, container, false);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        refreshContent();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Needs both the person and the inflated binding, so it must not run before onCreateView.
     */
    public void refreshContent() {
        // load portrait
        Resource resource = person.getPictureUrl();
        if (resource != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUtils.getOriginal(resource) ,binding.image);
        }
        else {
            // Matches "female" in any letter case; a null or any other value gets the other
            // default drawable.
            if (person.getSex() != null && person.getSex().equalsIgnoreCase("female")) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://2131230990", binding.image);
            }
            else {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("drawable://2131230989", binding.image);
            }
        }

        // load information content
        fillTextViews();

        // apply color to text views
        if (textColor != null) {
            binding.text.setTextColor(textColor);
        }
    }

    public void setPerson(int position, People person) {
        this.person = person;
        this.position = position;
    }

    /**
     * Only stores the colour; it takes effect at the next refreshContent. Uses the same clamp as
     * the background theme: 3 gives white text, while null, 0 or 5 become 1 and give dark #323232.
     */
    public void applyTextColorForTheme(Long themeId) {
        if (themeId == null || themeId < 1 || themeId > 4) {
            themeId = 1L;
        }

        if (themeId == 1 || themeId == 4) {
            textColor = Color.parseColor("#323232");
        }
        else {
            textColor = Color.parseColor("#ffffff");
        }
    }

    private void fillTextViews() {
        // start from an empty text so a refresh does not repeat the content
        binding.text.setText("");

        // header
        String header = person.getName() + "\n";
        // The spans cover the trailing newline so the whole name paragraph is centred and shown at
        // double size.
        SpannableString headerSpan = new SpannableString(header);
        headerSpan.setSpan(new RelativeSizeSpan(2f), 0, header.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        headerSpan.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0, header.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.text.append(headerSpan);

        // birthday and death day
        String line2 = buildDateLine();
        SpannableString line2Span = new SpannableString(line2);
        line2Span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                0, line2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.text.append(line2Span);

        // Each optional detail is added only when non-null, ending in " \n". The free-form info
        // follows after a blank line.
        String text = "";

        if (person.getKnownName() != null) {
            text += "又名 " + person.getKnownName() + " \n";
        }

        if (person.getBirthLocation() != null) {
            text += "生于 " + person.getBirthLocation() + " \n";
        }

        if (person.getDeathLocation() != null) {
            text += "逝于 " + person.getDeathLocation() + " \n";
        }

        if (person.getDeathAge() != null) {
            text += "享年 " + person.getDeathAge() + " \n";
        }

        if (person.getBuryLocation() != null) {
            text += "葬于 " + person.getBuryLocation() + " \n";
        }

        if (person.getInfo() != null) {
            text += "\n" + person.getInfo() + "\n";
        }

        binding.text.append(text);
    }

    /**
     * Converts each date to a local date-time in the device's zone before formatting. A missing
     * date becomes "?", so a known birthday with no death day gives "<birthday> - ?" plus a
     * newline.
     */
    private String buildDateLine() {
        String text = "";
        if (person.getBirthDay() != null) {
            text += DateHelper.formatDate(
                    LocalDateTime.ofInstant(person.getBirthDay().toInstant(), ZoneId.systemDefault()));
        }
        else {
            text += "?";
        }

        text += " - ";

        if (person.getDeathDay() != null) {
            text += DateHelper.formatDate(
                    LocalDateTime.ofInstant(person.getDeathDay().toInstant(), ZoneId.systemDefault()));
        }
        else {
            text += "?";
        }

        text += "\n";

        return text;
    }

}
