/*
 * Checks the list screens end to end with Robolectric against a running Parse server. Each test
 * replaces a Parse class's rows over REST and opens the screen through the main menu's tap helper.
 * It then idles the main looper until the background query fills the adapter, and checks row text,
 * icons, taps, downloads and the shared intent. The waitFor loop is the only way background
 * results reach the UI thread here, so every asynchronous step waits on it.
 */
package com.galnotia.android.activity;

import static com.galnotia.android.activity.MainMenuActivityTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.galnotia.android.library.R;
import com.galnotia.android.util.DownloadProgressDialog;
import com.parse.ParseReset;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The five list screens against the local parse-server that server/start runs. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

  /**
   * Base of the REST API; request appends paths such as classes/Favorites or files/name.
   */
  static final String SERVER = "http://localhost:1337/parse/";
  /**
   * Read once, when the class loads. It is uploaded as the test image and compared byte for byte
   * with the downloaded copy.
   */
  static final byte[] PNG = read("src/main/res/drawable/special_black.png");

  /**
   * Runs after every test, including failed ones.
   */
  @After
  public void resetParse() {
    ParseReset.reset();
  }

  @Test
  public void regionalProtocolsAreSortedWithTheirImages() throws Exception {
    // upload returns a JSON File value that is spliced into the row JSON below.
    String image = upload("protocol.png");
    // The rows are stored out of order, so the expected order Airway, Cardiac, Stroke shows the
    // screen's query sorts by name.
    ListView list = openList("Regional EMS Protocols", R.id.mk_catalogs_list, "Favorites",
        "{\"name\": \"Stroke\"}", "{\"name\": \"Airway\", \"image\": " + image + "}", "{\"name\": \"Cardiac\"}");
    // Only Airway has an image, and it sorts first; assertFirstIconLoads depends on that.
    assertRows(list, new int[] {R.id.favorites_name}, "Airway", "Cardiac", "Stroke");
    assertFirstIconLoads(list);
  }

  @Test
  public void hospitalsAreSortedWithBothNamesAndIgnoreTaps() throws Exception {
    // These rows have names but no link.
    ListView list = openList("Regional Hospitals", R.id.resources_list, "Resources",
        "{\"name\": \"Holy Cross\", \"name2\": \"954-771-8000\"}", "{\"name\": \"Broward Health\", \"name2\": \"954-355-4400\"}");
    assertRows(list, new int[] {R.id.resources_name, R.id.name2},
        "Broward Health", "954-355-4400", "Holy Cross", "954-771-8000");
    Activity hospitals = (Activity) list.getContext();
    // A row without a link starts no activity and opens no download dialog.
    list.performItemClick(row(list, 0), 0, 0);
    assertNull(shadowOf(hospitals).getNextStartedActivity());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void fireStationsAreSortedWithNamesAndIcons() throws Exception {
    String image = upload("station.png");
    // The row with the image is stored second and should show first after sorting.
    ListView list = openList("Broward County Fire Stations", R.id.mk_catalogs_list, "Locations",
        "{\"name\": \"Station 8\", \"name2\": \"Oakland Park\"}",
        "{\"name\": \"Station 2\", \"name2\": \"Fort Lauderdale\", \"image\": " + image + "}");
    // With two ids per row, the expected strings alternate between the first name and the second
    // name of each row.
    assertRows(list, new int[] {R.id.mk_catalogs_name, R.id.name2}, "Station 2", "Fort Lauderdale", "Station 8", "Oakland Park");
    assertFirstIconLoads(list);
  }

  @Test
  public void resourcesAreSortedWithBothNames() throws Exception {
    // The Resources menu row is backed by the Parse class ContactUs, while Regional Hospitals uses
    // the class named Resources.
    ListView list = openList("Resources", R.id.contact_us_list, "ContactUs",
        "{\"name\": \"Poison Control\", \"name2\": \"800-222-1222\"}", "{\"name\": \"Dispatch\", \"name2\": \"954-831-8900\"}");
    assertRows(list, new int[] {R.id.contact_us_name, R.id.name2}, "Dispatch", "954-831-8900", "Poison Control", "800-222-1222");
  }

  @Test
  public void websitesAreSortedByName() throws Exception {
    // WebSite rows keep their link in the prepTime field.
    ListView list = openList("Websites", R.id.web_and_social_media_list, "WebSite",
        "{\"name\": \"Sheriff\", \"prepTime\": \"https://sheriff.example/\"}", "{\"name\": \"County\", \"prepTime\": \"https://county.example/\"}");
    assertRows(list, new int[] {R.id.web_and_social_media_name}, "County", "Sheriff");
  }

  @Test
  public void tappingALinkOpensItInTheViewerAndSharesItAsText() throws Exception {
    String link = "https://maps.example/station-2";
    // The link has no image extension, so the tap should start WebActivity directly instead of
    // downloading.
    ListView list = openList("Broward County Fire Stations", R.id.mk_catalogs_list, "Locations",
        "{\"name\": \"Station 2\", \"name2\": \"Fort Lauderdale\", \"prepTime\": \"" + link + "\"}");
    list.performItemClick(row(list, 0), 0, 0);
    // Robolectric records the started intent instead of launching it, so the test builds the
    // viewer from that intent.
    Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
    WebActivity viewer = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

    assertEquals(link, shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl());
    assertEquals("Station 2", viewer.getActionBar().getTitle().toString());
    Intent share = sharedIntent(viewer);
    assertEquals("text/plain", share.getType());
    // The shared text is the link, a blank line, then the name and the second name on separate
    // lines.
    assertEquals(link + "\n\nStation 2\nFort Lauderdale", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void tappingAnImageDownloadsItThenOpensAndSharesTheFile() throws Exception {
    // The uploaded file's URL ends in .png, so the tap takes the download path.
    String image = upload("protocol.png");
    ListView list = openList("Regional EMS Protocols", R.id.mk_catalogs_list, "Favorites",
        "{\"name\": \"Airway\", \"image\": " + image + "}");
    Activity protocols = (Activity) list.getContext();
    list.performItemClick(row(list, 0), 0, 0);
    DownloadProgressDialog dialog = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
    // The dialog shows at once because onPreExecute runs synchronously inside execute.
    assertTrue(dialog.isShowing());
    // The dialog is dismissed in onPostExecute, so the started intent exists once it closes.
    waitFor(() -> !dialog.isShowing());

    Intent intent = shadowOf(protocols).getNextStartedActivity();
    String filename = intent.getStringExtra("filename");
    assertArrayEquals(PNG, Files.readAllBytes(Paths.get(filename)));
    WebActivity viewer = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    // The viewer loads the local copy, not the remote URL.
    assertEquals("file://" + filename, shadowOf((WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl());
    Intent share = sharedIntent(viewer);
    assertEquals("image/*", share.getType());
    assertEquals(Uri.parse("file://" + filename), share.getParcelableExtra(Intent.EXTRA_STREAM));

    // A file over the size limit is shared as its link instead.
    PreferenceManager.getDefaultSharedPreferences(viewer).edit().putString("preference_max_message_size", "0").commit();
    // The viewer reads the size limit when it is set up, so it is rebuilt after the preference
    // changes; with a limit of 0 the file is too large and is shared as text.
    viewer = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    assertEquals("text/plain", sharedIntent(viewer).getType());
  }

  @Test
  public void leavingTheScreenCancelsTheDownload() throws Exception {
    String image = upload("protocol.png");
    store("Favorites", "{\"name\": \"Airway\", \"image\": " + image + "}");
    // open returns the controller, so the test can drive the screen's lifecycle.
    ActivityController<? extends Activity> screen = open("Regional EMS Protocols");
    ListView list = screen.get().findViewById(R.id.mk_catalogs_list);
    // The query runs in the background, so the list is empty until it answers.
    waitFor(() -> list.getAdapter().getCount() == 1);
    list.performItemClick(row(list, 0), 0, 0);
    // Pausing right after the tap, while the download is running, should cancel it.
    screen.pause();
    DownloadProgressDialog dialog = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
    waitFor(() -> !dialog.isShowing());
    assertNull(shadowOf(screen.get()).getNextStartedActivity());
    // The cache file would carry the uploaded file's server-assigned name, which is taken from the
    // File value.
    assertFalse(new File(screen.get().getCacheDir(), image.replaceAll(".*\"name\": \"([^\"]+)\".*", "$1")).exists());
  }

  @Test
  public void aFailedDownloadIsReported() throws Exception {
    // The File value names a file that was never uploaded, but it still ends in .png, so the tap
    // downloads and the request fails.
    ListView list = openList("Regional EMS Protocols", R.id.mk_catalogs_list, "Favorites",
        "{\"name\": \"Airway\", \"image\": {\"__type\": \"File\", \"name\": \"missing.png\"}}");
    list.performItemClick(row(list, 0), 0, 0);
    DownloadProgressDialog dialog = (DownloadProgressDialog) ShadowDialog.getLatestDialog();
    waitFor(() -> !dialog.isShowing());
    assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf((Activity) list.getContext()).getNextStartedActivity());
  }

  /** Stores the rows, taps the menu row that leads to the list, and waits until they show. */
  static ListView openList(String menuRow, int listId, String className, String... rows) throws Exception {
    // The rows are stored before the screen opens, so its first query sees them.
    store(className, rows);
    ListView list = open(menuRow).get().findViewById(listId);
    // Waiting on the count makes sure the query has answered with every stored row.
    waitFor(() -> list.getAdapter().getCount() == rows.length);
    return list;
  }

  static View row(ListView list, int position) {
    // A null convertView builds a fresh row; the click listener reads the row's tag from this
    // view.
    return list.getAdapter().getView(position, null, list);
  }

  static void assertRows(ListView list, int[] ids, String... expected) {
    // k walks through expected, one entry per id per row.
    int k = 0;
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = row(list, i);
      for (int id : ids) {
        assertEquals(expected[k++], ((TextView) row.findViewById(id)).getText().toString());
      }
    }
    // Fails when the screen shows fewer rows than expected; more rows would overrun expected
    // inside the loop.
    assertEquals(expected.length, k);
  }

  /** The first row's icon loads; the second row, which has no image, shows none when it reuses that view. */
  static void assertFirstIconLoads(ListView list) throws InterruptedException {
    View first = row(list, 0);
    // The icon loads asynchronously, hence the wait.
    ImageView icon = first.findViewById(R.id.iconimage);
    waitFor(() -> icon.getDrawable() != null);
    // Passing the first row back as convertView exercises reuse for a row with no image.
    list.getAdapter().getView(1, first, list);
    assertNull(icon.getDrawable());
  }

  static Intent sharedIntent(Activity viewer) {
    // ShareActionProvider stores its intent in the chooser model under its default history file,
    // so reading it there gives what the viewer set.
    return ActivityChooserModel.get(viewer, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // A 20-second deadline; assertTrue fails with "timed out" once it passes.
    long end = System.currentTimeMillis() + 20000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      // Idling runs callbacks that background Parse or AsyncTask work has posted to the main
      // thread; the sleep gives those threads time to progress.
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
  }

  /** Replaces every row of the class with these, through the REST API and the master key. */
  static void store(String className, String... rows) throws Exception {
    // Lists only objectIds, at most 1000, which are then deleted one by one.
    String found = request("GET", "classes/" + className + "?keys=objectId&limit=1000", null, null);
    Matcher id = Pattern.compile("\"objectId\":\"(\\w+)\"").matcher(found);
    while (id.find()) request("DELETE", "classes/" + className + "/" + id.group(1), null, null);
    // Rows are posted in the given order, which lets the tests show that the screens sort them.
    for (String row : rows) request("POST", "classes/" + className, "application/json", row.getBytes(StandardCharsets.UTF_8));
  }

  /** Uploads the test image and returns it as a Parse File value. */
  static String upload(String name) throws Exception {
    String file = request("POST", "files/" + name, "image/png", PNG);
    // The server answers with the stored file's assigned name, and the regex keeps only that name.
    return "{\"__type\": \"File\", \"name\": \"" + file.replaceAll(".*\"name\":\"([^\"]+)\".*", "$1") + "\"}";
  }

  static String request(String method, String path, String type, byte[] body) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
    connection.setRequestMethod(method);
    connection.setRequestProperty("X-Parse-Application-Id", config("appId"));
    // The master key lets the test write and delete regardless of class permissions.
    connection.setRequestProperty("X-Parse-Master-Key", config("masterKey"));
    if (body != null) {
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", type);
      try (OutputStream out = connection.getOutputStream()) {
        out.write(body);
      }
    }
    // Any status outside 2xx fails, with the path as the message.
    assertEquals(path, 2, connection.getResponseCode() / 100);
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  static String config(String key) throws Exception {
    // Read on every request; the regex expects "key": "value" with a space after the colon and may
    // span lines.
    String config = new String(Files.readAllBytes(Paths.get("server/config.json")), StandardCharsets.UTF_8);
    return config.replaceAll("(?s).*\"" + key + "\": \"([^\"]+)\".*", "$1");
  }

  static byte[] read(String path) {
    try {
      return Files.readAllBytes(Paths.get(path));
    } catch (java.io.IOException e) {
      // The checked exception is wrapped because read runs in a static initializer.
      throw new IllegalStateException(e);
    }
  }
}
