/*
 * Maps a fragment to its builder's injectArguments by testing the fragment's runtime type against
 * a fixed chain of instanceof checks. Each branch casts to the matched type before the call, so
 * the builder receives its own fragment class. The class holds no state, so one instance can serve
 * every call.
 */
package com.hannesdorfmann.fragmentargs;

import com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment;
import com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment;
import com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment;
import com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment;
import com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.home.FollowRecoderDetailFragment;
import com.drabevik.tongxueyunxiao.ui.home.FollowRecoderDetailFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.home.StudentFragment;
import com.drabevik.tongxueyunxiao.ui.home.StudentFragmentBuilder;
import com.drabevik.tongxueyunxiao.ui.home.StudentGrowthFragment;
import com.drabevik.tongxueyunxiao.ui.home.StudentGrowthFragmentBuilder;

/**
 * The injector FragmentArgs.inject loads by this name (what the fragmentargs annotation processor
 * generates; the build runs without annotation processing). It hands each @FragmentWithArgs
 * fragment to the injectArguments of its committed builder.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    /**
     * Called with any object; only the seven fragment types below are acted on.
     */
    @Override
    public void inject(Object target) {
        // The first instanceof that matches wins, so a fragment extending one of these types would
        // take its parent's branch if the parent is tested first.
        if (target instanceof MarketMemberFragment) {
            MarketMemberFragmentBuilder.injectArguments((MarketMemberFragment) target);
        } else if (target instanceof MarketSourceFragment) {
            MarketSourceFragmentBuilder.injectArguments((MarketSourceFragment) target);
        } else if (target instanceof StudentAttendanceFragment) {
            StudentAttendanceFragmentBuilder.injectArguments((StudentAttendanceFragment) target);
        } else if (target instanceof TeacherMemberFragment) {
            TeacherMemberFragmentBuilder.injectArguments((TeacherMemberFragment) target);
        } else if (target instanceof FollowRecoderDetailFragment) {
            FollowRecoderDetailFragmentBuilder.injectArguments((FollowRecoderDetailFragment) target);
        } else if (target instanceof StudentFragment) {
            StudentFragmentBuilder.injectArguments((StudentFragment) target);
        } else if (target instanceof StudentGrowthFragment) {
            // A target matching none of the seven types falls through untouched: nothing is
            // injected and no exception is thrown.
            StudentGrowthFragmentBuilder.injectArguments((StudentGrowthFragment) target);
        }
    }
}
