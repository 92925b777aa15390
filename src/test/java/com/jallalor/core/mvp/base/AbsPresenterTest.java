/*
 * Runs a NavigationActivity under Robolectric with a presenter handed over through a static field,
 * and checks what AbsPresenter ties to the activity lifecycle. Its view and context are expected
 * to be the activity. Its EventBus handlers and its bindToLifecycle streams are expected to work
 * only until the activity is destroyed. A presenter without event methods is expected to start,
 * and to be off the bus after the activity is destroyed.
 */
package com.jallalor.core.mvp.base;

import android.app.Application;
import android.os.Bundle;

import com.jallalor.core.mvp.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsPresenterTest {

    public static class EventPresenter extends AbsPresenter<IBaseView, IBaseModel> {
        final List<String> events = new ArrayList<>();

        public EventPresenter() {
            super(null);
        }

        /**
         * This EventBus finds handlers by the onEvent name prefix, and the MainThread suffix
         * delivers on the main thread; the test posts from that thread, so the event is handled
         * before post returns.
         */
        public void onEventMainThread(String event) {
            events.add(event);
        }
    }

    public static class PlainPresenter extends AbsPresenter<IBaseView, IBaseModel> {
        public PlainPresenter() {
            super(null);
        }
    }

    public static class TestActivity extends NavigationActivity<IBasePresenter> {
        /**
         * Static because Robolectric constructs the activity itself; each test sets it before
         * buildActivity so that providerPresenter returns that test's presenter.
         */
        static IBasePresenter next;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public IBasePresenter providerPresenter() {
            return next;
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showProgressDialog(String title, String msg) {
        }

        @Override
        public void dismissProgressDialog() {
        }

        @Override
        public boolean isProgressDialogShown() {
            return false;
        }
    }

    @Test
    public void presenterGetsEventsAndItsViewUntilTheScreenIsDestroyed() {
        EventPresenter presenter = new EventPresenter();
        TestActivity.next = presenter;
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        assertSame(controller.get(), presenter.getIView());
        assertSame(controller.get(), presenter.getContext());

        final List<Integer> values = new ArrayList<>();
        PublishSubject<Integer> source = PublishSubject.create();
        source.compose(presenter.<Integer>bindToLifecycle()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                values.add(integer);
            }
        });
        source.onNext(1);
        EventBus.getDefault().post("shown");

        // Pausing, stopping and destroying the activity is what ends both the lifecycle-bound
        // subscription and the event registration, so the value 2 and the second post are expected
        // to be dropped.
        controller.pause().stop().destroy();
        source.onNext(2);
        EventBus.getDefault().post("after destroy");

        assertEquals("[shown]", presenter.events.toString());
        assertEquals("[1]", values.toString());
    }

    @Test
    public void presenterWithoutEventMethodsStillStarts() {
        PlainPresenter presenter = new PlainPresenter();
        TestActivity.next = presenter;
        Robolectric.buildActivity(TestActivity.class).setup().destroy();
        // After destroy the presenter is expected not to be registered on the default bus, even
        // though it never declared a handler.
        assertEquals(false, EventBus.getDefault().isRegistered(presenter));
    }
}
