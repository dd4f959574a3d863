package com.sylavia.kykjinternetdoctor.chat.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sylavia.kykjinternetdoctor.im.message.BaseMessage;
import com.sylavia.kykjinternetdoctor.im.message.ImageMessage;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天图片全屏浏览：翻看 setImageList 给出的图片消息，从 extra "msgId" 那条开始，点一下关闭
 */
public class ImageViewActivity extends Activity {

    private static List<BaseMessage> imageList = new ArrayList<>();

    private final HashMap<String, TIMImage> cache = new HashMap<>();

    /**
     * The image messages of the open chat, newest first.
     */
    public static void setImageList(List<BaseMessage> list) {
        imageList = new ArrayList<>(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<BaseMessage> images = imageList;
        long msgId = getIntent().getLongExtra("msgId", 0);
        int current = 0;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getMessage().getMsgUniqueId() == msgId) {
                current = i;
            }
        }

        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(0xff000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ((ImageMessage) images.get(position)).loadImage(ImageViewActivity.this, imageView, TIMImageType.Large, cache);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(current);
        setContentView(pager);
    }
}
