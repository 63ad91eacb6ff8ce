package com.ixnonia.pfizer;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnonia.pfizer.net.PfizerService;
import com.ixnonia.pfizer.net.Result;
import com.ixnonia.pfizer.net.result.AppointmentListResult;
import com.ixnonia.pfizer.ui.login.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;
import retrofit.mime.TypedFile;
import rx.Observable;
import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in-process on a free port, and the app's setting points at
 * it before the app reads it. Work that the app posts to the main thread runs when a test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String PASSWORD = "abc123";

    protected static final StubServer server = StubServer.start(0);

    static {
        System.setProperty("pfizer.server", server.url());
    }

    private static int phones;

    private final List<Activity> screens = new ArrayList<>();

    private PfizerService realService;

    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * A device with storage and a media store, a new event bus, and the test's screens kept track of. What the main
     * thread can't handle is kept, as a device would stop the app on it.
     */
    @Before
    public void setUpDevice() throws ReflectiveOperationException {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { screens.add(activity); }
            @Override public void onActivityDestroyed(Activity activity) { screens.remove(activity); }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        });
    }

    /** Screens that a test leaves open are closed, so that their work doesn't reach the next test. */
    @After
    public void closeScreens() {
        for (Activity screen : new ArrayList<>(screens)) {
            View decor = screen.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(decor);
            }
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        }
        if (realService != null) {
            setService(realService);
        }
    }

    @After
    public void noCrash() {
        Thread.currentThread().setUncaughtExceptionHandler(null);
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /**
     * Until the test ends, the app's calls of the service method with the given name go to the handler, which gets
     * the real service in place of the proxy. What it throws reaches an Observable's caller through onError.
     */
    protected void answer(String name, InvocationHandler handler) {
        PfizerService real = Pfizer.getPfizerService();
        if (realService == null) {
            realService = real;
        }
        setService((PfizerService) Proxy.newProxyInstance(PfizerService.class.getClassLoader(), new Class<?>[]{PfizerService.class}, (proxy, method, args) -> {
            try {
                return method.getName().equals(name) ? handler.invoke(real, method, args) : method.invoke(real, args);
            } catch (Throwable e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                if (method.getReturnType() == Observable.class) {
                    return Observable.error(cause);
                }
                throw cause;
            }
        }));
    }

    /** The app's next call of the service method fails as a lost connection does, with the message; later ones reach the server. */
    protected void failNextCall(String name, String message) {
        AtomicBoolean failed = new AtomicBoolean();
        answer(name, (real, method, args) -> {
            if (failed.getAndSet(true)) {
                return method.invoke(real, args);
            }
            throw RetrofitError.networkError(server.url(), new IOException(message));
        });
    }

    private static void setService(PfizerService service) {
        try {
            Field field = Pfizer.class.getDeclaredField("sPfizerService");
            field.setAccessible(true);
            field.set(null, service);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, while the app's background threads work. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out; last toast: " + lastToast());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** A parent registered on the server with the SMS code sent to the phone; no baby yet. */
    protected static String newParent() {
        String phone = newPhone();
        PfizerService service = Pfizer.getPfizerService();
        service.postActivationCode(phone).toBlocking().first();
        service.register(phone, server.lastSmsCode(phone), PASSWORD);
        return phone;
    }

    /** A parent with a first baby at station 1, born the given number of days ago, with all its documents. */
    protected static String newParentWithBaby(int daysOld) {
        String phone = newParent();
        PfizerService service = Pfizer.getPfizerService();
        String token = service.auth(phone, PASSWORD).body.token;
        service.postUploadInfo(token, "王芳", 2, "小明", 1, LocalDate.now().minusDays(daysOld).toString(), "A123456",
                upload(token, "greenbook"), upload(token, "brithid"), upload(token, "babypic"), 1).toBlocking().first();
        return phone;
    }

    protected static String upload(String token, String scene) {
        return Pfizer.getPfizerService().simpleUploadPic(token, new TypedFile("image/*", picture()), scene).body.name;
    }

    /** A small picture file, as the gallery or the camera would hand one over. */
    protected static File picture() {
        try {
            File file = File.createTempFile("pic", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            return file;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen and returns the screen that it opens next. */
    protected static Intent logIn(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        ((Button) login.findViewById(R.id.login)).performClick();
        waitFor(login::isFinishing);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The current baby's appointment id for a schedule item. */
    protected static long rid(String token, long svcid) {
        for (AppointmentListResult.Appointment a : Pfizer.getPfizerService().getAppointmentList(token).body.vaccines) {
            if (a.svcid == svcid) {
                return a.rid;
            }
        }
        throw new AssertionError("no item " + svcid);
    }

    /** Finishes the current baby's first schedule item today, and returns its appointment id. */
    protected static long finishFirst(String token) {
        PfizerService service = Pfizer.getPfizerService();
        long rid = service.getAppointmentList(token).body.vaccines.get(0).rid;
        service.postFinished(token, rid, System.currentTimeMillis() / 1000, "");
        return rid;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Books the first free slot at the baby's station on the given day or, when that day is full, a later one. */
    protected static Result.ReservationInfo book(String token, long rid, LocalDate day) {
        PfizerService service = Pfizer.getPfizerService();
        for (int i = 0; i < 30; i++, day = day.plusDays(1)) {
            for (Result.ReservationList.Body slot : service.getReservationListByDay(token, String.valueOf(rid), day.toString()).body) {
                if (slot.status == 1) {
                    return service.postReservationInfo(token, String.valueOf(rid), "", slot.timeid, "", "");
                }
            }
        }
        throw new AssertionError("no free slot");
    }

    /** Clicks the view under the given one that shows the text. */
    protected static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
