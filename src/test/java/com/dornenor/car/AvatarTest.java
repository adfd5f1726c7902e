/*
 * End-to-end check of the avatar flow in AlterUserInfoActivity, run under Robolectric against the
 * test server from ServerTestBase. It opens the photo popup, picks the album option and feeds
 * album results back through the shadow activity. It then follows the crop intent into
 * CropImageActivity, confirms the crop and passes the result back to the profile screen. Finally
 * it waits until the stored user holds an icon path, the server has served that path and the
 * ImageView shows a Glide drawable, and it compares the served bytes with the cropped file.
 */
package com.dornenor.car;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dornenor.car.data.db.repository.UserRepository;
import com.dornenor.car.ui.alteruserinfo.AlterUserInfoActivity;
import com.dornenor.car.ui.photo.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AvatarTest extends ServerTestBase {

    @Test
    public void aPictureIsCroppedUploadedStoredAndShownFromTheServer() throws Exception {
        loginNewUser("avatar01");
        Application app = app();
        AlterUserInfoActivity alter = Robolectric.buildActivity(AlterUserInfoActivity.class,
                new Intent(app, AlterUserInfoActivity.class).putExtra("strName", "Main")).setup().get();

        alter.findViewById(R.id.layout_photo).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_from_phone).performClick();
        // The started intent wraps the real pick request, so the ACTION_PICK intent is read from
        // its EXTRA_INTENT extra.
        Intent album = shadowOf(alter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) album.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The file is only named here. The content-URI checks below need just its path, and the
        // bytes are written afterwards.
        File picture = new File(app.getCacheDir(), "picked.png");
        // A media provider gives the file's path in its _data column, and an empty answer no path.
        RoboCursor media = new RoboCursor();
        media.setColumnNames(Arrays.asList("_id", "_display_name", "_data"));
        media.setResults(new Object[][]{{7L, "picked.png", picture.getPath()}});
        RoboCursor none = new RoboCursor();
        none.setResults(new Object[0][]);
        // The first URI resolves through the media cursor to the file's path; the second resolves
        // through a cursor with no rows.
        Uri[] picks = {Uri.parse("content://gallery/images/7"), Uri.parse("content://gallery/images/8")};
        shadowOf(app.getContentResolver()).setCursor(picks[0], media);
        shadowOf(app.getContentResolver()).setCursor(picks[1], none);
        for (Uri pick : picks) {
            shadowOf(alter).receiveResult(album, Activity.RESULT_OK, new Intent().setData(pick));
            // Each album result starts the next activity with a path extra. It holds the file path
            // for the first URI and null for the URI whose cursor is empty.
            assertEquals(pick == picks[0] ? picture.getPath() : null,
                    shadowOf(alter).getNextStartedActivityForResult().intent.getStringExtra("path"));
        }
        // A real 40x20 PNG must exist before the file URI is delivered, because the crop screen
        // decodes it.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No cursor is registered for a file URI, yet the screen must still go on to start
        // CropImageActivity.
        shadowOf(alter).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toCrop = shadowOf(alter).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());

        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.btn_crop_confirm).performClick();
        assertTrue(crop.isFinishing());
        // Confirming the crop finishes the screen with RESULT_OK and a crop_image extra that names
        // the output file.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        File croppedFile = new File(cropped.getStringExtra("crop_image"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight and builds no bitmap.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(croppedFile.getPath(), bounds);
        byte[] png = Files.readAllBytes(croppedFile.toPath());
        // Bytes 1 to 3 of a PNG are the ASCII letters PNG. Together with the bounds, this checks
        // that the crop wrote a PNG of 20x20, a square on the shorter side of the 40x20 source.
        assertEquals("PNG 20x20", new String(png, 1, 3, "US-ASCII") + " " + bounds.outWidth + "x" + bounds.outHeight);

        // The crop result goes back against the same request intent. Upload, storing the path and
        // loading the image then happen asynchronously, so each step below is polled.
        shadowOf(alter).receiveResult(toCrop, Activity.RESULT_OK, cropped);
        UserRepository users = new UserRepository(app);
        waitFor(() -> users.getCurrentUserInfo().getUserIcon() != null);
        String path = users.getCurrentUserInfo().getUserIcon();
        // The server log must show the image fetched under /we/ plus the stored path.
        waitFor(() -> sServer.getRequests().contains("GET /we/" + path));
        ImageView avatar = (ImageView) alter.findViewById(R.id.img_profile);
        waitFor(() -> avatar.getDrawable() instanceof GlideDrawable);
        // Reading that URL back must give exactly the cropped file's bytes, so the upload was
        // stored unchanged.
        assertArrayEquals(png, new URL(sServer.getDomain() + path).openStream().readAllBytes());
    }
}
