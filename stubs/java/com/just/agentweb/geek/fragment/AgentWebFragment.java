// Stand-in for AgentWeb's web page fragment (com.just.agentweb.geek.fragment), not served by any registry: only what this app uses.
package com.just.agentweb.geek.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWebView;

/** A web page in a fragment: a web view that loads the address of its "url" argument. */
public class AgentWebFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AgentWebView web = new AgentWebView(requireContext());
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null && !url.isEmpty()) {
            web.loadUrl(url);
        }
        return web;
    }
}
