/*
 * Inflates the module's layouts, applies its theme and reads a styleable under Robolectric. This
 * checks that the ids, colours and attribute indices resolve to the expected view types and
 * values. The tests share the application context held in a field, and inflation goes through the
 * helper at the end.
 */
package uni.dcloud.io.uniplugin_component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensAndLooksTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachLayoutInflatesWithItsViews() {
        // A view of the stated class must come back for each id, so a renamed id or a changed
        // widget type in the layout fails the test. For block_view only presence is checked.
        View unlock = inflate(R.layout.dialog_unlock);
        assertTrue(unlock.findViewById(R.id.iv_unlock_close) instanceof ImageView);
        assertTrue(unlock.findViewById(R.id.tv_title) instanceof TextView);
        assertTrue(unlock.findViewById(R.id.tv_info) instanceof TextView);
        assertTrue(unlock.findViewById(R.id.btn_unlock) instanceof Button);
        assertTrue(unlock.findViewById(R.id.btn_unlock_by_ad) instanceof Button);

        View detail = inflate(R.layout.drama_activity_detail);
        assertTrue(detail.findViewById(R.id.fl_container) instanceof FrameLayout);
        assertTrue(detail.findViewById(R.id.et_drama_index) instanceof EditText);
        assertTrue(detail.findViewById(R.id.btn_go) instanceof Button);
        assertTrue(detail.findViewById(R.id.et_drama_msec) instanceof EditText);
        assertTrue(detail.findViewById(R.id.btn_go_msec) instanceof Button);
        assertTrue(detail.findViewById(R.id.btn_open_drama_gallery) instanceof Button);
        assertTrue(detail.findViewById(R.id.block_view) != null);

        View report = inflate(R.layout.drama_activity_custom_report);
        assertTrue(report.findViewById(R.id.tv_drama_group_id) instanceof TextView);
        assertTrue(report.findViewById(R.id.btn_leave) instanceof Button);
    }

    @Test
    public void appThemeResolvesAccentToTheModuleColour() {
        context.setTheme(R.style.AppTheme);
        TypedValue accent = new TypedValue();
        // Passing true resolves references through to the final value, so accent.data holds the
        // packed ARGB int that can be compared with getColor.
        assertTrue(context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true));
        assertEquals(context.getColor(R.color.colorAccent), accent.data);
    }

    @Test
    public void itemButtonAttributesAreReadAtTheirIndices() {
        // The colour is given as a reference string, so getColor must resolve it to the same value
        // as the colour resource. rightText is left unset so hasValue can show that absent
        // attributes stay empty.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftText, "Left")
                .addAttribute(R.attr.leftTextColor, "@color/color_2E67FE")
                .addAttribute(R.attr.isShowRightSwitch, "true")
                .build();
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ItemButton);
        assertEquals("Left", values.getString(R.styleable.ItemButton_leftText));
        assertEquals(context.getColor(R.color.color_2E67FE), values.getColor(R.styleable.ItemButton_leftTextColor, 0));
        assertTrue(values.getBoolean(R.styleable.ItemButton_isShowRightSwitch, false));
        assertFalse(values.hasValue(R.styleable.ItemButton_rightText));
        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        values.recycle();
    }

    private View inflate(int layout) {
        // With a null root the layout's own top view is returned and its XML layout params are not
        // applied, which the id lookups do not need.
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
