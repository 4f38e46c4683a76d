/*
 * Opens the find-nearby screen by passing an optional TooltipBean from the launching intent, under
 * the same "toolTipModel" key, into the arguments of a new FindNearByFragment placed in the
 * container.
 */
package welratec.trakzee.main.findnearby

import android.os.Bundle
import com.trackindia.trackworld.R
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.util.FragmentHistory
import welratec.trakzee.widget.GeofenceActivity

class FindNearByActivity : GeofenceActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_near_by)
        var intent:TooltipBean? = null

        // Without extras the bean stays null, so the fragment still gets the key, holding null.
        if(getIntent().getExtras() != null) {
            intent =  getIntent().getSerializableExtra("toolTipModel") as TooltipBean?;
        }
        val bundle = Bundle()
        bundle.putSerializable("toolTipModel", intent)
        FragmentHistory.transactions.swapFragment(supportFragmentManager, FindNearByFragment().apply { arguments = bundle }, R.id.container, "", false)
    }

}
