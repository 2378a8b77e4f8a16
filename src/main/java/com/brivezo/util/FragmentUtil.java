/*
 * Wraps FragmentManager transactions and reflective fragment creation. Each transaction method
 * returns silently when the manager or the fragment is null. Otherwise it begins one transaction,
 * applies a single operation and commits with commitAllowingStateLoss. That commit does not throw
 * after the activity's state was saved, but the change can be lost when that state is restored.
 */
package com.brivezo.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public final class FragmentUtil {
       
    public static void remove(FragmentManager fragManager, Fragment fragment){
        if (fragManager == null || fragment == null){
            return ;
        }
       
        FragmentTransaction trans = fragManager.beginTransaction();
        trans.remove(fragment);
        trans.commitAllowingStateLoss();
    }
    
    public static void add(FragmentManager fragManager, int container, Fragment fragment){
        FragmentUtil.add(fragManager, container, fragment, null);
    }
    
    public static void add(FragmentManager fragManager, int container, Fragment fragment, Bundle bundle){
         
        if (fragManager == null || fragment == null){
            return ;
        }
        
        FragmentTransaction trans = fragManager.beginTransaction();
        // A null bundle leaves any arguments already set on the fragment untouched.
        if (bundle != null){
            fragment.setArguments(bundle);
        }
        trans.add(container, fragment);
        trans.commitAllowingStateLoss();
    }
    
    public static void replace(FragmentManager fragManager, int container, Fragment fragment, Bundle bundle){
        
        if (fragManager == null || fragment == null){
            return ;
        }
        
        FragmentTransaction trans = fragManager.beginTransaction();
        // Unlike add, this sets the bundle even when it is null.
        fragment.setArguments(bundle);
        trans.replace(container, fragment);
        trans.commitAllowingStateLoss();
    }
    
    public static Fragment create(Class<Fragment> classDef){
        return create(classDef, null);
    }
    
    public static Fragment create(Class<Fragment> classDef, Bundle args){
        Fragment fragment = null;

        try {
            // newInstance needs an accessible no-argument constructor. Any failure is printed and
            // null is returned, so callers must check the result.
            fragment = classDef.newInstance();
            if (fragment != null && args != null)
                fragment.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
            fragment = null;
        }

        return fragment;
    }
}
