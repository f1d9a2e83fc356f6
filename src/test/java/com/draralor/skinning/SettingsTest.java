/*
 * Exercises the configuration window against a live strip. The font and colour pickers, opened
 * from ConfigureApp's buttons, must restyle every headline label and the strip background, and
 * ConfigureApp's OK must write settings that ReadConf reads back. Two tests feed conf text
 * straight to ParseReadConf to check the defaults for missing or malformed entries and the
 * percentage form of transparency. The window, strip and FeedParamsBean are created once and
 * shared, so changes made by one test stay in place for the next.
 */
package com.draralor.skinning;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.Defaults;
import com.draralor.beans.FeedParamsBean;
import com.draralor.config.forms.ConfigureApp;
import com.draralor.scroller.forms.ScrollerDocked;
import com.draralor.skinning.forms.BgColorPicker;
import com.draralor.skinning.forms.FontColorPicker;
import com.draralor.skinning.forms.FontPicker;
import com.draralor.utils.io.reading.ParseReadConf;
import com.draralor.utils.io.reading.ReadConf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class SettingsTest {

    private static ConfigureApp config;
    private static FeedParamsBean fpb;

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
        setLive(serve("/news.xml", rss("Channel", "First headline", "Second headline")));
        // The strip is built first so that the picker tests have its labels and colour panel to
        // check.
        onEdt(() -> ScrollerDocked.getInstance());
        config = onEdt(() -> {
            ConfigureApp c = ConfigureApp.getInstance();
            c.setVisible(true);
            return c;
        });
        fpb = FeedParamsBean.getInstance();
    }

    @Test
    public void theFontPickerReachesTheStripsLabels() throws Exception {
        onEdt(() -> button(config, "Font").doClick());
        final FontPicker picker = waitForWindow(FontPicker.class);
        onEdt(() -> {
            // The three combo boxes are told apart by their contents: the one whose model holds
            // "Serif", the one with "16" at index 6, and the one with "Italic" at index 2.
            List<JComboBox> boxes = Arrays.asList(find(picker, JComboBox.class, b -> ((javax.swing.DefaultComboBoxModel) b.getModel()).getIndexOf("Serif") >= 0),
                    find(picker, JComboBox.class, b -> "16".equals(b.getItemAt(6))), find(picker, JComboBox.class, b -> "Italic".equals(b.getItemAt(2))));
            boxes.get(0).setSelectedItem("Serif");
            boxes.get(1).setSelectedItem("16");
            boxes.get(2).setSelectedItem("Italic");
            button(picker, "Color").doClick();
        });
        final FontColorPicker colors = waitForWindow(FontColorPicker.class);
        final Color red = new Color(200, 10, 10);
        onEdt(() -> {
            find(colors, JColorChooser.class, c -> true).setColor(red);
            button(colors, "OK").doClick();
        });
        onEdt(() -> button(picker, "OK").doClick());
        // OK must close the font picker, and both headlines must then show Serif italic 16 in the
        // chosen red.
        assertFalse(picker.isShowing());

        for (String title : new String[]{"First headline", "Second headline"}) {
            assertEquals(new Font("Serif", Font.ITALIC, 16), stripLabel(title).getFont());
            assertEquals(red, stripLabel(title).getForeground());
        }
    }

    @Test
    public void theBackgroundColourPickerReachesTheStrip() throws Exception {
        onEdt(() -> button(config, "Color").doClick());
        final BgColorPicker picker = waitForWindow(BgColorPicker.class);
        final Color green = new Color(10, 120, 30);
        onEdt(() -> {
            find(picker, JColorChooser.class, c -> true).setColor(green);
            button(picker, "OK").doClick();
        });
        // The colour is checked on ScrollerPanel's parent, the same component StartTest reads.
        Component colourPanel = find(ScrollerDocked.getInstance(), ScrollerPanel.class, p -> true).getParent();
        assertEquals(green, colourPanel.getBackground());
    }

    @Test
    public void okSavesTheSettingsAndTheyAreReadBackAsSaved() throws Exception {
        onEdt(() -> {
            // The two sliders are told apart by getInverted(): the inverted one is read back as
            // speed 30, and the other, set to 70, as transparency 0.7f.
            find(config, JSlider.class, s -> s.getInverted()).setValue(30);
            find(config, JSlider.class, s -> !s.getInverted()).setValue(70);
            // The only text field holds the alert duration; "5" is read back below as 5000.
            find(config, JTextField.class, f -> true).setText("5");
        });
        // the speed acts at once: the strip reads it at each step
        assertEquals(30, fpb.getSpeed());
        onEdt(() -> button(config, "OK").doClick());

        // A new ReadConf reads the file that OK wrote, so every value must survive the round trip:
        // slider 70 comes back as 0.7f, and "5" as 5000.
        ReadConf saved = new ReadConf();
        assertEquals(30, saved.getSpeed());
        assertEquals(0.7f, saved.getTransparency(), 0.0001f);
        assertEquals(5000, saved.getAlertDuration());
        assertEquals(fpb.getBgColor(), saved.getBackgroundColor());
        assertEquals(fpb.getFgColor(), saved.getFontColor());
        assertEquals(fpb.getFont(), saved.getFont());
    }

    @Test
    public void okWithADurationThatIsNotAWholeNumberSavesNothing() throws Exception {
        // The file text is captured before the attempt. Since "2.5" is not a whole number, OK must
        // leave the text unchanged, even though the speed slider was moved to 60.
        String before = read("conf/conf.properties");
        onEdt(() -> {
            find(config, JSlider.class, s -> s.getInverted()).setValue(60);
            find(config, JTextField.class, f -> true).setText("2.5");
            button(config, "OK").doClick();
        });
        assertEquals(before, read("conf/conf.properties"));
    }

    @Test
    public void aMissingOrMalformedSettingFallsBackToTheDefault() {
        Defaults d = Defaults.getInstance();
        // bgColor has only two parts and speed is not a number, so both fall back to Defaults.
        // fontColor's three parts parse to Color(1,2,3). fontOverColor, font and title are absent,
        // so they take the defaults as well.
        ParseReadConf conf = new ParseReadConf("\nbgColor: 1,2;\nspeed: fast;\nfontColor: 1,2,3;");
        assertEquals(d.getBgColor(), conf.getBackgroundColor());
        assertEquals(d.getSpeed(), conf.getSpeed());
        assertEquals(new Color(1, 2, 3), conf.getFontColor());
        assertEquals(d.getFgOverColor(), conf.getMouseOverColor());
        assertEquals(d.getFont(), conf.getFont());
        assertEquals(d.getAppTitle(), conf.getTitle());
    }

    @Test
    public void theTransparencyIsReadAsItWasWritten() {
        String head = "\nbgColor: 1,2,3;\nspeed: 9;\nfontColor: 1,2,3;\nfontOverColor: 1,2,3;\n";
        // head supplies the other entries so that only the transparency line differs: "70%" reads
        // as 0.7f and "0%" as 0f, the same fraction ReadConf returned after OK saved slider value
        // 70.
        assertEquals(0.7f, new ParseReadConf(head + "transparency: 70%;").getTransparency(), 0.0001f);
        assertEquals(0f, new ParseReadConf(head + "transparency: 0%;").getTransparency(), 0.0001f);
    }
}
