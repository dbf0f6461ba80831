/*
 * Fragment base class that offers one overridable no-op hook, myOnKeyDwon.
 */
package com.nordalor.tyretracker.rfid.c72;

import androidx.fragment.app.Fragment;

public class KeyDwonFragment extends Fragment {
    //按键按下时回调，由子类实现
    public void myOnKeyDwon() {
    }
}
