/*
 * Common base for the app's fragments. onCreateView inflates the subclass's layout, binds its
 * Butter Knife fields, optionally registers the fragment on the default EventBus and then calls
 * setupViews, so subclasses can use bound views there. onDestroy unregisters whatever was
 * registered. The launch helpers build explicit intents, start activities and apply a left-push
 * transition on the host activity. showToast relies on the context captured in onAttach and again
 * in onCreateView.
 */
package com.sylavia.kykjinternetdoctor.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sylavia.kykjinternetdoctor.R;
import com.sylavia.kykjinternetdoctor.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {

  /**
   * Holds the runtime subclass name, not BaseFragment, because getClass() resolves on the actual
   * instance.
   */
  public String className = getClass().getName();
  protected Context context;

  /**
   * 带返回页面的跳转
   */
  protected void launchIntentForResult(Activity activity, Intent extras, int requestCode) {
    activity.startActivityForResult(extras, requestCode);
  }

  /**
   * 有返回的跳转
   *
   * @param activity    Activity
   * @param clazz       跳转的Activity
   * @param requestCode 记录跳转标识
   * @param extras      需要传的额外信息
   */
  protected void launchForResult(Activity activity, Class<? extends Activity> clazz, int requestCode, Bundle extras) {
    Intent mIntent = new Intent(activity, clazz);
    mIntent.putExtras(extras);
    activity.startActivityForResult(mIntent, requestCode);
  }

  /**
   * 无返回的跳转
   *
   * @param context 上下文
   * @param clazz   跳转的Activity
   */
  protected void launchActivity(Context context, Class<? extends Activity> clazz) {
    launchActivityWithFlags(context, clazz, 0);
  }

  /**
   * 无返回的跳转
   *
   * @param context   上下文
   * @param clazz     跳转的Activity
   * @param extraFlag Intent标识位
   */
  protected void launchActivityWithFlags(Context context, Class<? extends Activity> clazz, int extraFlag) {
    // A flag of 0 adds nothing, which is how launchActivity gets a plain launch.
    Intent intent = new Intent(context, clazz).addFlags(extraFlag);
    // Adds FLAG_ACTIVITY_NEW_TASK when the passed context is not an activity, e.g. the application
    // context; the start itself still goes through this fragment.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivity(intent);
    // Requires an attached fragment, since the transition is applied on the activity returned by
    // getActivity().
    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }


  /**
   * 无返回的跳转
   *
   * @param context 上下文
   * @param clazz   跳转的Activity
   * @param extras  需要传的额外信息
   */
  protected void launchActivityWithExtras(Context context, Class<? extends Activity> clazz, Bundle extras) {
    launchActivityWithExtrasAndFlags(context, clazz, extras, 0);
  }

  /**
   * 无返回的跳转
   *
   * @param context   上下文
   * @param clazz     跳转的Activity
   * @param extras    需要传的额外信息
   * @param extraFlag Intent标识位
   */
  protected void launchActivityWithExtrasAndFlags(Context context, Class<? extends Activity> clazz, Bundle extras, int extraFlag) {
    Intent intent = new Intent(context, clazz).putExtras(extras).addFlags(extraFlag);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
  }

  /**
   * 有返回的跳转
   *
   * @param activity    Activity
   * @param clazz       跳转的Activity
   * @param requestCode 记录跳转标识
   * @param extras      需要传的额外信息
   */
  protected void launchFragmentForResult(Activity activity, Class<? extends Activity> clazz, int requestCode, Bundle extras) {
    Intent mIntent = new Intent(activity, clazz);
    mIntent.putExtras(extras);
    // Unlike launchForResult, this starts through the fragment, so the result comes back to this
    // fragment's onActivityResult.
    startActivityForResult(mIntent, requestCode);
  }
  /**
   *加载布局ID
   * @return  layoutID
   */
  protected abstract int getLayoutId();

  /**
   * 初始化布局
   */
  protected abstract void setupViews();

  /**
   * Toast提示
   */
  public void showToast(String msg) {
    // An empty or null message, or a fragment whose context is still null, produces no toast.
    if (!TextUtils.isEmpty(msg) && context != null) {
      Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 是否是订阅者者
   *
   * @return boolean
   */
  protected abstract boolean isEventBusEnabled();

  @Override
  public void onAttach(Context context) {
    this.context = context;
    super.onAttach(context);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates without a parent, so the root's layout_ attributes in the XML are ignored. Binding
    // then fills the subclass's annotated fields from this view.
    View view = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
    ButterKnife.bind(this, view);
    // The isRegistered check keeps a rebuilt view from registering the fragment a second time,
    // which EventBus rejects.
    if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    context = getContext();
    // Runs last so subclasses see bound views and a non-null context.
    setupViews();
    return view;
  }

  @Override
  public void onDestroy() {
    // The check covers fragments that opted out and were never registered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    super.onDestroy();
  }
  /**
   * Gives every subclass a subscriber method with an empty body, which EventBus requires of any
   * object passed to register. Subclasses override it to handle MessageEvent on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(MessageEvent event) {

  }
}
