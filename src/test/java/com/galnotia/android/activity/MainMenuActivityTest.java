/*
 * Checks the main menu's labels, icons and order, checks that each protocol row opens a screen
 * holding its PDF asset, and checks that Up from a list screen targets the main menu. tap and open
 * also serve ListScreensTest: tap builds a fresh menu and records the intent a row starts, and
 * open builds the activity that intent names. A shadow class replaces navigateUpTo so the Up
 * target can be read.
 */
package com.galnotia.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.parse.ParseReset;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

  /**
   * In menu order. tap finds a row by its exact label, and a missing label gives position -1.
   */
  static final String[] NAMES = {"BSO Protocols", "Fort Lauderdale Protocols", "Sunrise Protocols",
      "Coral Springs Protocols", "HWD Protocols", "North Broward Protocols", "Pembroke Pines Protocols",
      "Plantation Protocols", "Pompano Protocols", "Seminole Protocols", "Regional EMS Protocols",
      "Medication Tool", "Regional Hospitals", "Broward County Fire Stations", "Resources", "Websites"};
  /**
   * Matched to NAMES by index; the first ten protocol rows share one icon.
   */
  static final int[] ICONS = {R.drawable.ekg_black, R.drawable.ekg_black, R.drawable.ekg_black,
      R.drawable.ekg_black, R.drawable.ekg_black, R.drawable.ekg_black, R.drawable.ekg_black,
      R.drawable.ekg_black, R.drawable.ekg_black, R.drawable.ekg_black, R.drawable.special_black,
      R.drawable.team_building_black, R.drawable.training_videos_black, R.drawable.mk_catalogs_black,
      R.drawable.resources_black, R.drawable.web_and_social_media_black};

  @After
  public void resetParse() {
    ParseReset.reset();
  }

  /** Taps the main menu row with this label and returns the intent it starts. */
  static Intent tap(String name) {
    // A new menu for each tap, so earlier taps leave no recorded intents behind.
    MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    ListView list = menu.findViewById(R.id.list);
    shadowOf(list).performItemClick(java.util.Arrays.asList(NAMES).indexOf(name));
    return shadowOf(menu).getNextStartedActivity();
  }

  /** Taps the row and brings up the screen it starts, as the system would. */
  static ActivityController<? extends Activity> open(String name) throws ClassNotFoundException {
    Intent intent = tap(name);
    // The screen class comes from the intent, so this works for any row's target.
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // Building with the intent passes the row's extras to the screen, and setup drives it through
    // create, start and resume.
    return Robolectric.buildActivity(screen, intent).setup();
  }

  @Test
  public void mainMenuShowsItsRowsInOrderAndOpensTheirScreens() {
    MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    assertEquals("Broward County EMS", menu.getTitle().toString());
    ListView list = menu.findViewById(R.id.list);
    assertEquals(NAMES.length, list.getAdapter().getCount());
    for (int i = 0; i < NAMES.length; i++) {
      View row = list.getAdapter().getView(i, null, list);
      assertEquals(NAMES[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
      ImageView icon = row.findViewById(R.id.icon);
      // Compares the resource id the drawable was created from, not its pixels.
      assertEquals(ICONS[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
    // The Medication Tool row opens a04.
    assertEquals(a04.class.getName(), tap("Medication Tool").getComponent().getClassName());
    assertEquals(ContactUsActivity.class.getName(), tap("Resources").getComponent().getClassName());
  }

  @Test
  public void eachProtocolScreenLoadsItsDocument() throws Exception {
    String[][] documents = {{"BSO Protocols", "ems.pdf"}, {"Fort Lauderdale Protocols", "fortlauderdale.pdf"},
        {"Sunrise Protocols", "sunriseprotocols.pdf"}, {"Medication Tool", "medicationtool.pdf"},
        {"Coral Springs Protocols", "coralspringsprotocols.pdf"}, {"HWD Protocols", "hwdprotocols.pdf"},
        {"North Broward Protocols", "northbroward.pdf"}, {"Pembroke Pines Protocols", "pembrokepines.pdf"},
        {"Plantation Protocols", "plantation.pdf"}, {"Pompano Protocols", "pompanoprotocols.pdf"},
        {"Seminole Protocols", "seminoleprotocols.pdf"}};
    // PDFView keeps the loaded asset's bytes in its private document field, which is read here
    // through reflection.
    Field document = PDFView.class.getDeclaredField("document");
    document.setAccessible(true);
    for (String[] row : documents) {
      Activity screen = open(row[0]).get();
      // The PDF view is taken as the first child of rootlayout.
      PDFView view = (PDFView) ((ViewGroup) screen.findViewById(R.id.rootlayout)).getChildAt(0);
      byte[] expected = Files.readAllBytes(Paths.get("src/main/assets", row[1]));
      assertArrayEquals(row[0], expected, (byte[]) document.get(view));
      // ISO-8859-1 maps each byte to one character, so the search runs over raw bytes. The label
      // in parentheses must appear as a PDF string literal.
      assertTrue(row[0], new String(expected, "ISO-8859-1").contains("(" + row[0] + ")"));
    }
  }

  /** Robolectric has no task stack to go up in; this records where Up was sent. */
  @Implements(Activity.class)
  public static class ShadowUpActivity extends ShadowActivity {
    Intent upIntent;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
      // Keeps the intent and reports success, as if the navigation had happened.
      this.upIntent = upIntent;
      return true;
    }
  }

  @Test
  @Config(shadows = ShadowUpActivity.class)
  public void upFromAListScreenReturnsToTheMainMenu() throws Exception {
    Activity hospitals = open("Regional Hospitals").get();
    // android.R.id.home is the Up item; true means the screen handled it.
    assertTrue(hospitals.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    Intent up = ((ShadowUpActivity) Shadow.extract(hospitals)).upIntent;
    assertEquals(MainMenuActivity.class.getName(), up.getComponent().getClassName());
  }
}
