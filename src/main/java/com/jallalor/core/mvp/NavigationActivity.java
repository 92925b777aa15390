/*
 * Keeps a stack of fragments inside one activity container and shows only the top one, hiding the
 * rest. pushFragment adds to the stack or unwinds back to a fragment already on it; popFragment
 * and finishFragment remove entries and show the one below with pop animations. When a finished
 * fragment carries a request code, its result code and data go to the previous
 * NavigationFragment's onResult. Back and key events are offered to the current NavigationFragment
 * before the activity handles them.
 */
package com.jallalor.core.mvp;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;

import com.jallalor.core.mvp.base.AbsMVPActivity;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.core.mvp.base.INavigation;

import java.util.Map;
import java.util.Stack;

public abstract class NavigationActivity<P extends IBasePresenter> extends AbsMVPActivity<P> implements INavigation {
    /**
     * Bottom entry is the first fragment pushed; the top is normally currentFragment.
     */
    private Stack<Fragment> stack = new Stack<>();
    private Fragment currentFragment = null;
    /**
     * Container id for added fragments; setNavigationLayout must be called before the first push.
     */
    private int navigationLayout;
    /**
     * Animation resources default to 0, which setCustomAnimations treats as no animation.
     */
    private int enter = 0;
    private int exit = 0;
    private int popEnter = 0;
    private int popExit = 0;

    public Fragment getCurrentFragment(){
        return  currentFragment;
    }

    /**
     * Hides the current fragment and adds or shows the target in one transaction, then makes the
     * target current and hands it this activity as its navigation.
     */
    private void showFragment(Fragment to, int enter, int exit) {
        if (to != null && !to.equals(currentFragment)) {
            Fragment from = currentFragment;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // The first fragment in the stack is shown without animation
            if (stack.size() > 1) {
                ft.setCustomAnimations(enter, exit);
            }

            if (from != null && from.isAdded()) {
                ft.hide(from);
            }

            if (to != null) {
                if (!to.isAdded()) {
                    ft.add(navigationLayout, to);
                    ft.show(to);
                } else {
                    ft.show(to);

                }
                currentFragment = to;
                if (currentFragment instanceof NavigationFragment) {
                    ((NavigationFragment) currentFragment).setNavigation(this);
                }

            }
            ft.commitAllowingStateLoss();
        }
    }

    public void pushFragment(Fragment to, Map<String, Object> args) {
        pushFragment(to,args,NavigationFragment.NOREQUESTCODE);
    }

    /**
     * If the fragment is already on the stack, every entry above it is finished without pop
     * animation and it is shown with the pop animations. For stack [A, B, C], pushing A finishes C
     * then B. Otherwise it is pushed first, so the very first push sees a stack size of 1 and
     * shows without animation.
     */
    public void pushFragment(Fragment to, Map<String, Object> args,int requestCode){
        if(to != null && to instanceof NavigationFragment){
            ((NavigationFragment) to).setArgs(args);
            ((NavigationFragment) to).setRequestCode(requestCode);
        }
        int index = stack.indexOf(to);
        if(index != -1){
            for (int i = stack.size()-1;i> index; i--){
                finishFragment(stack.get(i),false);
            }
            showFragment(to,popEnter,popExit);
        }else{
            stack.push(to);
            showFragment(to, enter, exit);
        }
    }

    /**
     * With one fragment left nothing is removed and false is returned, letting the back press fall
     * through to the activity.
     */
    public boolean popFragment() {
        boolean flag = false;
        if (stack.size() >= 2) {
            finishFragment(currentFragment);
            flag = true;
        }
        return flag;
    }

    public void setNavigationCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }

    public void setNavigationLayout(@IdRes int layout){
        this.navigationLayout = layout;
    }

    /**
     * A NavigationFragment's default onBackPressed calls popView, so back removes fragments until
     * one remains, then onBack finishes the activity as usual.
     */
    @Override
    public void onBackPressed() {
        Fragment to = getCurrentFragment();
        Log.d("NavigationActivity","####onBackPressed:"+to);
        if (to != null && to instanceof NavigationFragment) {
            if (((NavigationFragment) to).onBackPressed()) {
                return;
            }
        }
        onBack();
    }

    /**
     * Subclasses can override this to change what happens once no fragment consumes the back
     * press.
     */
    protected boolean onBack(){
        super.onBackPressed();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("onKeyDown");
        Fragment to = getCurrentFragment();
        if (to != null && to instanceof NavigationFragment) {
            if (((NavigationFragment) to).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With one or no entries left, the activity is finished instead. A fragment that is not on the
     * stack gets index -1, so previous stays null and no result is delivered.
     */
    public void finishFragment(Fragment fragment,boolean pop) {
        if(stack.size()<=1){
            finish();
        }else{
            Fragment previous = null;
            int index = stack.indexOf(fragment);
            if(index>0)
                previous = stack.get(index-1);
            // Showing the previous fragment first makes it current before the finished one is
            // removed; with pop false, currentFragment does not change.
            if(pop && fragment == currentFragment){
                showFragment(previous,popEnter,popExit);
            }
            if(fragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
            stack.remove(fragment);

            // A result is delivered only when the finished fragment set a request code other than
            // NOREQUESTCODE and the one below it is a NavigationFragment.
            if(previous!=null && fragment instanceof NavigationFragment){
                if(((NavigationFragment) fragment).getRequestCode() != NavigationFragment.NOREQUESTCODE && previous instanceof NavigationFragment){
                    ((NavigationFragment) previous).onResult(((NavigationFragment) fragment).getRequestCode(),((NavigationFragment) fragment).getResultCode(),((NavigationFragment) fragment).getData());
                }
            }
        }
    }

    //页面返回，删除当前fragment
    public void finishFragment(Fragment fragment) {
        finishFragment(fragment,true);
    }

    @Override
    public void setNavigation(INavigation navigation) {

    }

    @Override
    public INavigation getNavigation() {
        return this;
    }

    @Override
    public void pushView(IBaseView to, Map<String, Object> args) {
        if(to!=null && to instanceof Fragment){
            pushFragment((Fragment)to,args);
        }
    }

    @Override
    public void pushView(IBaseView to, Map<String, Object> args,int requestCode) {
        if(to!=null && to instanceof Fragment){
            pushFragment((Fragment)to,args,requestCode);
        }
    }

    @Override
    public boolean popView() {
        return popFragment();
    }

    @Override
    public IBaseView getCurrentView() {
        return getCurrentFragment()  instanceof IBaseView ? (IBaseView)getCurrentFragment() : null;
    }

    @Override
    public void finishView(IBaseView view) {
        if(view!=null && view instanceof Fragment){
            finishFragment((Fragment)view);
        }
    }

    /**
     * Finishes every fragment below the current one, nearest first, so the current fragment ends
     * up as the only entry.
     */
    @Override
    public void finishPrevious() {
        int index = stack.indexOf(currentFragment);
        if(index != -1){
            for (int i = index-1 ;i>= 0; i--){
                finishFragment(stack.get(i),false);
            }
        }
    }

    /**
     * Returns the live stack, so changes made through it bypass the transactions above.
     */
    public Stack<Fragment> getStack() {
        return stack;
    }

    public void setStack(Stack<Fragment> stack) {
        this.stack = stack;
    }
}
