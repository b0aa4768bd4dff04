// Stand-in for the datafans timeline library (net.datafans.android.timeline, not served by any
// registry here): the editor fragment for a new or changed line. It shows a text field, the
// pictures with their upload progress and a button to add one, a "publish to square" switch and,
// when editing, a delete button. Members:
//   setContent(text) / getContent()       set / read the text
//   onContentChanged(text)                the text changed (for subclasses)
//   addPicture(uri) / removePicture(uri)  add / remove a picture
//   getPictures()                         the pictures' URIs, in order
//   setPictureProgress(uri, progress)     a picture's upload progress (0..1; 1 = done)
//   setDeleteVisible(show)                show the delete button
//   setToSquare(on)                       set the switch without reporting it
//   onToSquareChanged(on)                 the switch was changed
//   onDeleteClick()                       delete was clicked
//   onAddPictureClick()                   add a picture was clicked
//   hideKeyboard()                        hides the keyboard
package net.datafans.android.timeline.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TimelineEditorFragment extends Fragment {
    private String content = "";
    /** Picture URI to its upload progress, in the order they were added. */
    private final Map<String, Double> pictures = new LinkedHashMap<>();
    private boolean deleteShown;
    private boolean toSquare;

    private EditText contentInput;
    private LinearLayout pictureStrip;
    private Switch squareSwitch;
    private Button deleteButton;
    private boolean updating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        ScrollView scrollView = new ScrollView(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(16));
        scrollView.addView(root);

        contentInput = new EditText(context);
        contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentInput.setMinLines(5);
        contentInput.setGravity(Gravity.TOP | Gravity.START);
        contentInput.setText(content);
        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                content = s.toString();
                if (!updating) {
                    onContentChanged(content);
                }
            }
        });
        root.addView(contentInput);

        HorizontalScrollView stripScroll = new HorizontalScrollView(context);
        pictureStrip = new LinearLayout(context);
        stripScroll.addView(pictureStrip);
        root.addView(stripScroll);
        showPictures();

        squareSwitch = new Switch(context);
        squareSwitch.setText("发布到广场");
        squareSwitch.setChecked(toSquare);
        squareSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                toSquare = isChecked;
                if (!updating) {
                    onToSquareChanged(isChecked);
                }
            }
        });
        root.addView(squareSwitch);

        deleteButton = new Button(context);
        deleteButton.setText("删除");
        deleteButton.setVisibility(deleteShown ? View.VISIBLE : View.GONE);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick();
            }
        });
        root.addView(deleteButton);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentInput = null;
        pictureStrip = null;
        squareSwitch = null;
        deleteButton = null;
    }

    /** Sets the text. */
    public void setContent(String text) {
        content = text == null ? "" : text;
        if (contentInput != null) {
            updating = true;
            contentInput.setText(content);
            updating = false;
        }
    }

    /** The text as it is now. */
    public String getContent() {
        return content;
    }

    /** The text was changed by the user. */
    protected void onContentChanged(String text) {
    }

    /** Adds a picture (not yet uploaded). */
    public void addPicture(String uri) {
        if (!pictures.containsKey(uri)) {
            pictures.put(uri, 0.0);
            showPictures();
        }
    }

    /** Removes a picture. */
    public void removePicture(String uri) {
        pictures.remove(uri);
        showPictures();
    }

    /** The pictures' URIs, in the order they were added. */
    public List<String> getPictures() {
        return new ArrayList<>(pictures.keySet());
    }

    /** A picture's upload progress, from 0 to 1 (done). */
    public void setPictureProgress(String uri, double progress) {
        if (pictures.containsKey(uri)) {
            pictures.put(uri, progress);
            showPictures();
        }
    }

    /** Shows the delete button (for a line that already exists). */
    public void setDeleteVisible(boolean show) {
        deleteShown = show;
        if (deleteButton != null) {
            deleteButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the "publish to square" switch; onToSquareChanged() is not called for it. */
    public void setToSquare(boolean on) {
        toSquare = on;
        if (squareSwitch != null) {
            updating = true;
            squareSwitch.setChecked(on);
            updating = false;
        }
    }

    /** The user changed the "publish to square" switch. */
    protected void onToSquareChanged(boolean on) {
    }

    /** The user asked to delete the line. */
    protected void onDeleteClick() {
    }

    /** The user asked to add a picture; subclasses open the camera. */
    protected void onAddPictureClick() {
    }

    /** Hides the keyboard. */
    public void hideKeyboard() {
        if (contentInput != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
            }
        }
    }

    private void showPictures() {
        if (pictureStrip == null) {
            return;
        }
        Context context = getContext();
        pictureStrip.removeAllViews();
        for (Map.Entry<String, Double> picture : pictures.entrySet()) {
            FrameLayout frame = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(picture.getKey(), image);
            frame.addView(image, new FrameLayout.LayoutParams(dp(80), dp(80)));
            double progress = picture.getValue() == null ? 0 : picture.getValue();
            if (progress < 1.0) {
                TextView percent = new TextView(context);
                percent.setText((int) (progress * 100) + "%");
                percent.setTextColor(Color.WHITE);
                percent.setBackgroundColor(0x80000000);
                frame.addView(percent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(80), dp(80));
            params.setMargins(0, dp(8), dp(8), dp(8));
            pictureStrip.addView(frame, params);
        }
        ImageButton add = new ImageButton(context);
        add.setImageResource(android.R.drawable.ic_menu_camera);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddPictureClick();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(80), dp(80));
        params.setMargins(0, dp(8), dp(8), dp(8));
        pictureStrip.addView(add, params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
