/*
 * The program's start under Robolectric, for the README (not a test: its name keeps it out of the
 * normal test run). Robolectric creates the Application (MeetingApplication: SDK init through the
 * stand-in, crash handler, manager cache); the stand-in manager logs in and describes the meeting,
 * the stand-in server holds a few members; then the launcher activity from the manifest is started.
 * Prints what the screen shows and saves it as target/member-screen.png.
 *   mvn -q test -Dtest=StartMeetingClient -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualerex.crminterface.model.ASTATUS;
import com.qualerex.crminterface.model.LocMemberData;
import com.qualerex.crminterface.model.VSTATUS;
import com.uin.UINMeeting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class StartMeetingClient {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

        MeetingEngine.loginSuccess("Alice");
        MeetingEngine.meetingInfo(81234567, "2468", "Weekly planning");

        MeetingEngine.memberEnters((short) 1, "Bob", LocMemberData.ACTOR_HOST);
        MeetingEngine.memberEnters((short) 2, "Erin", (char) 0);
        MeetingEngine.enterAsMe((short) 3, "Alice", LocMemberData.ACTOR_ASSISTANT);
        MeetingEngine.memberEnters((short) 4, "Dave", (char) 0);
        MeetingEngine.memberEnters((short) 5, "Carol", LocMemberData.ACTOR_DEMO);
        MeetingEngine.setAudioStatus((short) 1, (short) 1, ASTATUS.AOPEN);
        MeetingEngine.setVideoStatus((short) 1, (short) 1, VSTATUS.VOPEN);
        MeetingEngine.setAudioStatus((short) 4, (short) 4, ASTATUS.AOPEN);
        MeetingEngine.inputEnergy((short) 4, 6);
        MeetingEngine.setVideoStatus((short) 3, (short) 3, VSTATUS.VOPEN);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Launcher activity: " + launcher.getName());
        System.out.println("Title: " + text(activity, R.id.tvTitle));
        RecyclerView list = activity.findViewById(R.id.rvMember);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView actor = row.findViewById(R.id.tvActor);
            System.out.printf("  %-6s %-22s mic %-8s camera %s%n",
                    text(row, R.id.tvName),
                    actor.getVisibility() == View.VISIBLE ? actor.getText() : "",
                    icon(row, R.id.ivMic), icon(row, R.id.ivCam));
        }
        StringBuilder buttons = new StringBuilder();
        for (int id : new int[]{R.id.tvInvite, R.id.tvMute, R.id.textLock}) {
            View button = activity.findViewById(id);
            if (button.isShown()) {
                buttons.append(buttons.length() == 0 ? "" : ", ").append(((TextView) button).getText());
            }
        }
        System.out.println("Buttons: " + buttons);

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/member-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static CharSequence text(Object parent, int id) {
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText();
    }

    /** Names the placeholder icon a mic or camera button shows. */
    private static String icon(View row, int id) {
        Drawable shown = ((TextView) row.findViewById(id)).getCompoundDrawables()[0];
        int[] icons = {R.drawable.icon_mic_open, R.drawable.icon_mic_speak, R.drawable.icon_mic_close,
                R.drawable.icon_cam_open, R.drawable.icon_cam_close};
        String[] names = {"open", "speaking", "closed", "open", "closed"};
        for (int i = 0; i < icons.length; i++) {
            if (shown != null && shown.getConstantState() == row.getContext().getDrawable(icons[i]).getConstantState()) {
                return names[i];
            }
        }
        return "?";
    }
}
