/*
 * Runs one video call screen. The intent supplies a push URL, a play URL and a display name; the
 * local camera is published to the push URL through TXLivePusher, and the remote stream from the
 * play URL is shown by TXLivePlayer. Player events drive the screen: they swap the header for the
 * remote view, end the call, or warn about the signal. Lifecycle callbacks pause and resume the
 * pusher, and onDestroy stops both streams and undoes the registrations made in onCreate.
 * stopPushing is shared by hang-up, the player's end event and onDestroy, so it can run more than
 * once per call.
 */
package com.sylavia.kykjinternetdoctor.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.api.download.RequestFactory;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;
import com.sylavia.kykjinternetdoctor.util.ActivityStack;
import com.sylavia.kykjinternetdoctor.util.DownApkDialog;
import com.sylavia.kykjinternetdoctor.util.ToastUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends AppCompatActivity {

    TXLivePusher pusher;
    TXLivePlayer player;
    private String pushUrl;
    private String playUrl;
    private String userName;
    TextView titleView;
    TXCloudVideoView pusherView;
    TXCloudVideoView playerView;
    @BindView(R.id.llHeader)
    LinearLayout llHeader;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Tracks rl's visibility for the tap toggle; false means rl is showing or has not been toggled
     * yet.
     */
    private boolean rlHidden = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Registering with ActivityStack and EventBus here is undone in onDestroy.
        ActivityStack.getInstance().push(this);
        EventBus.getDefault().register(this);
        initStreams();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestFactory.cancel(this);
        ActivityStack.getInstance().remove(this);
        EventBus.getDefault().unregister(this);
        // The player is stopped with stopPlay(true) and its view destroyed, and then stopPushing
        // tears down the camera preview and the push.
        player.stopPlay(true);
        playerView.onDestroy();
        stopPushing();

    }

    /**
     * Only code 406 is handled, by showing the download dialog with the event's message (the APK
     * link).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getCode() == 406) {
            DownApkDialog.newInstance(this, event.getMessage()).showDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onStop: the preview view and the pusher resume on every return to the
        // foreground and pause whenever the screen stops.
        pusherView.onResume();
        pusher.resumePusher();
    }


    @Override
    protected void onStop() {
        super.onStop();
        pusherView.onPause();
        pusher.pausePusher();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN toggles rl. Activity.onTouchEvent sees only touches that no child view
        // consumed, so taps on the clickable icons don't toggle it. Example: the first tap hides
        // rl and sets rlHidden to true, and the second tap shows rl again.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:    //按下
                if (rlHidden){
                    rl.setVisibility(View.VISIBLE);
                    rlHidden = false;
                }else {
                    rl.setVisibility(View.GONE);
                    rlHidden = true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    @OnClick({R.id.iv_camera, R.id.iv_hang_up})
    public void onViewClicked(View view) {
        // iv_camera flips the pushed camera. iv_hang_up stops the push, shows a call-ended toast
        // and finishes, after which onDestroy runs the rest of the teardown.
        switch (view.getId()) {
            case R.id.iv_camera:
                pusher.switchCamera();
                break;
            case R.id.iv_hang_up:
                stopPushing();
                ToastUtils.showToastMessage(VideoActivity.this, "通话已结束");
                finish();
                break;
        }
    }

    public void initStreams() {
        pushUrl = getIntent().getStringExtra("pushUrl");
        playUrl = getIntent().getStringExtra("playUrl");
        userName = getIntent().getStringExtra("name");
        getIntent().getStringExtra("photo");

        ImageView headImg = findViewById(R.id.iv_logo);

        titleView = findViewById(R.id.tv_title);
        titleView.setText(userName);

        pusherView = findViewById(R.id.pusher);
        pusher = new TXLivePusher(this);
        // Pushing to pushUrl starts before the camera preview is attached to pusherView. Both
        // listener callbacks are empty, so push events are ignored.
        pusher.startPusher(pushUrl);
        pusher.startCameraPreview(pusherView);
        pusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });


        playerView = findViewById(R.id.player);
        player = new TXLivePlayer(this);
        player.setPlayerView(playerView);
        // The remote stream plays into playerView; event 2004 makes that view visible and hides
        // llHeader.
        player.startPlay(playUrl, 0);

        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // Event -2301 ends the call the same way hang-up does, but with a disconnect
                // toast. Event 2104 only shows a weak-signal toast, and any other event is
                // ignored.
                if (event == 2004) {
                    llHeader.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                } else if (event == -2301) {
                    stopPushing();
                    ToastUtils.showToastMessage(VideoActivity.this, "通话已断开");
                    finish();
                } else if (event == 2104) {
                    ToastUtils.showToastMessage(VideoActivity.this, "当前信号较差");
                }
            }


            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });

    }

    /**
     * Stops the camera preview, then the push, and then drops the listener. Calling it again, as
     * onDestroy does after hang-up, repeats the same three calls on the same pusher.
     */
    public void stopPushing() {
        pusher.stopCameraPreview(true);
        pusher.stopPusher();
        pusher.setPushListener(null);
    }
}
