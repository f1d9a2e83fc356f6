package com.draralor.config;

import static com.draralor.TestSupport.*;
import static org.junit.Assert.*;

import com.draralor.beans.CheckFeedsBean;

import org.junit.BeforeClass;
import org.junit.Test;

public class TrayTest {

    @BeforeClass
    public static void setUp() throws Exception {
        freshWorkingDirectory();
    }

    @Test
    public void theStartRestoresTheHeadlinesThatExitSaved() throws Exception {
        CheckFeedsBean check = CheckFeedsBean.getInstance();
        check.setTitles(new String[]{"Saved one", "Saved two"});
        check.setUrls(new String[]{"https://news.example/1", "https://news.example/2"});
        // what the tray's Exit runs
        check.serialize();
        check.setTitles(null);
        check.setUrls(null);

        // there is no tray host under Xvfb: the start goes on and restores them all the same
        new SetupSystemTray();

        assertArrayEquals(new String[]{"Saved one", "Saved two"}, check.getCurrentTitles());
        assertArrayEquals(new String[]{"https://news.example/1", "https://news.example/2"}, check.getCurrentUrls());
    }
}
