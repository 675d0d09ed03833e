/*
 * Screen whose layout comes from the base class through getLayoutId. Its setup adds a web-page
 * fragment to the container_framelayout view, built through VasSonicFragment with a fixed page
 * address passed in a Bundle.
 */
package britetec.com.xinghuo_daying.ui.index;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.just.agentweb.geek.fragment.AgentWebFragment;
import com.just.agentweb.geek.fragment.VasSonicFragment;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.common.SlbBase;

public class GztFragmentKuangjia1Act extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.action_mianhios1;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // The base setup runs first, before the fragment transaction starts.
        super.setup(savedInstanceState);
        Bundle bundle = new Bundle();
        // The fragment gets the page address from this Bundle under the "url_key" key.
        bundle.putString("url_key", "http://cdn2.webcontent.example/.well-known/index1.html");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //使用带有SonicSession的Fragment
        AgentWebFragment agentWebFragment = VasSonicFragment.getInstance(bundle);
        // The fragment is registered under JsbridgeWebFragment's class name as its tag, and the
        // transaction is committed right away.
        fragmentTransaction.add(R.id.container_framelayout, agentWebFragment, JsbridgeWebFragment.class.getName())
                .show(agentWebFragment).commit();
    }
}
