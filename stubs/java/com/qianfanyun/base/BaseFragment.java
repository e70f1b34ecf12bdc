// Stand-in for the maker's base fragment (qianfanyun base library): the type the pagers of fragments hold.
package com.qianfanyun.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
