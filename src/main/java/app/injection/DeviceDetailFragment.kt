/*
 * Shows one product passed in the launching intent: the bundle parsed by FragmentRouter supplies a
 * parcelable under "device_info", whose name and preview image fill the header. Its project ids
 * become the list behind a ProjectAdapter. Ids 101, 102, 103 and 105 are copied one by one, and
 * any other id adds all four. If the intent or product is absent, the list stays empty, but the
 * adapter and the back button are still set up.
 */
package app.injection

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.mi.research.device.DeviceViewModel
import devicebinding.DeviceInfoFragmentBinding
import device.DeviceIds
import device.DeviceLayoutIds
import fragment.FragmentRouter
import health.device.ProjectAdapter
import com.xiaomi.fitness.device.manager.bean.Product as ProductInfo

class DeviceDetailFragment : HiltBaseFragmentAlt<DeviceViewModel, DeviceInfoFragmentBinding>(DeviceIds.DEVICE_INFO_FRAGMENT, DeviceLayoutIds.viewModel) {

    override fun getContentView(): View? = null
    /**
     * Keeps ids in the order they are added, duplicates included. For example, ids iterating as
     * 101 then 999 give [101, 102, 103, 101, 105].
     */
    private val projectIdList: MutableList<Int> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        val topTitle = mBinding.topTitle
        val headshot = mBinding.headshot
        if (activity?.getIntent() != null) {
            val result = FragmentRouter.getInstance().parseParams(requireActivity().intent)
            val bundle = result?.bundle
            val productInfo = bundle?.getParcelable<ProductInfo>("device_info")
            if (productInfo != null) {
                // The list is a field of the fragment, so clearing it stops a recreated view from
                // appending to ids from an earlier pass.
                projectIdList.clear()
                topTitle.text = productInfo.productName
                Glide.with(requireContext()).load(productInfo.bigPreview).into(headshot)
                // A null id set is treated as empty, which leaves the project list blank.
                val projects = productInfo.projectIds ?: emptySet();
                for (projectId in projects) {
                    when (projectId) {
                        101 -> {
                            projectIdList.add(101)
                        }
                        102 -> {
                            projectIdList.add(102)
                        }
                        103 -> {
                            projectIdList.add(103)
                        }
                        105 -> {
                            projectIdList.add(105)
                        }
                        else -> {
                            // Any id outside the four known ones expands to all four, in this
                            // fixed order.
                            projectIdList.add(102)
                            projectIdList.add(103)
                            projectIdList.add(101)
                            projectIdList.add(105)
                        }
                    }
                }
            }
        }

        val rvProjects = mBinding.projectListRv
        // The adapter gets the same list instance after it is already filled, so no change
        // notification is needed.
        rvProjects.adapter = ProjectAdapter(projectIdList)
        rvProjects.layoutManager = LinearLayoutManager(requireContext())
        // Back finishes the whole host activity rather than popping just this fragment.
        mBinding.back.setOnClickListener { finishActivity() }
    }
}
