/*
 * Shows the user's "mine" screen: a profile header, the app version, navigation cards and a
 * research-days counter. Loading follows the lifecycle: onStart registers a ServiceConnection with
 * ServiceConnector and onStop removes it. Each connection refreshes the profile, re-attaches the
 * profile observer and fetches the project list through launchOnDefault. A profile update either
 * opens the person-information screen once, when gender is missing, or fills the header through
 * showProfile. The research-days row is set in onResume from ProjectJoinPreferences and again
 * after each project fetch, so whichever runs later decides what it shows.
 */
package app.mine

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.instance.getInstance
import app.log.FitnessLog
import app.process.getQuantityString2
import app.process.launchOnDefault
import app.process.launchOnMain
import app.remote.ServiceConnector
import app.ui.databinding.MineFragmentBinding
import app.userprofile2.UserProfileSource
import app.util2.AppUtil
import app.util2.DateUtils
import com.bumptech.glide.Glide
import com.health.userinfo.export.entity.UserProfile
import com.mi.research.mine.MineViewModel
import com.mi.research.mine.activity.AboutActivity
import com.mi.research.mine.activity.PersonInfomationActivity
import com.mi.research.mine.activity.SettingActivity
import com.mi.research.project.http.bean.Project
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Period
import project.join.ProjectJoinManager
import project.join.ProjectJoinPreferences
import ui.ext.loadDrawable
import ui.ext.navigate
import app.view.hide
import app.view.show
import mineres.R
import upgrade.AppUpgrader

/**
 * Click handlers are wired in onBindingCreated. All profile and project data reaches the view
 * through MineServiceConnection, which is registered only between onStart and onStop.
 */
class MineFragment : BaseHiltFragment<MineViewModel, MineFragmentBinding>(R.layout.fragment_mine, MineConstants.spacingLarge) {

    /**
     * Kept as a single instance so that removeConnection in onStop receives the same object that
     * addConnection received in onStart.
     */
    private val serviceConnection = MineServiceConnection()
    private var profile : UserProfile ?= null
    /**
     * Guards the first-run redirect, so a profile without a gender opens the person-information
     * screen at most once per fragment instance, even though the observer can fire many times.
     */
    private var hasShownPersonInfoPrompt = false

    private fun initView(layout: ConstraintLayout) {
        mBinding.personInfoTitle.setOnClickListener(  ) {
            openPersonInfo(it)
        }
        mBinding.cardSixth.setOnClickListener {
            showFragmentDialog(it)
        }
        // Fills the version card subtitle by inserting AppUtil.getVersionName() into the
        // mine_version_current format string.
        mBinding.cardSixth.setSubTitle(String.format(resources.getString(R.string.mine_version_current), AppUtil.getVersionName()))
        mBinding.cardFifth.setOnClickListener {
            openSettings(it)
        }
        mBinding.cardFirst.setOnClickListener { openAbout(it) }
        mBinding.cardSecond.setOnClickListener { openFeedback(it) }

    }

    /**
     * Renders a profile into the header card. Birth is read as "year-month-day"; with any other
     * number of parts, age stays 0 and is left out. The subtitle starts with the gender label,
     * which is male when gender is null or "male" and female for any other value. Height follows,
     * truncated to an integer (172.8 becomes "172") and skipped when null or 0. Age comes last,
     * with a plural-aware unit, and only when it is above 0.
     */
    private fun showProfile(profile: UserProfile){
        val layout = mBinding.personInfoTitle
        profile.userId?.let {
            // Parsing through Long and back drops leading zeros, so "0042" is shown as "42".
            mBinding.versionText.text = it.toLong().toString()
        }
        profile.userName?.let {
            layout.setTitle(it)
        }
        var age = 0
        profile.birth?.let {
            val dates = it.split("-")
            if (dates.size == 3){
                val localDate = LocalDate(dates[0].toInt(),dates[1].toInt(),dates[2].toInt())
                age = calculateAge(localDate)
            }
        }
        val genderUnit = if (profile.gender == null || TextUtils.equals(profile.gender,"male")) getString(R.string.dialog_male) else getString(R.string.dialog_female)
        val heightUnit = StringBuilder().also {
            it.append(genderUnit)
            if (profile.height != null && profile.height != 0f){
                it.append(" ${profile.height!!.toInt()}${getString(R.string.unit_height)}")
            }

            if(age > 0){
                val context = requireContext()
                it.append(" ${age}${context.getQuantityString2(MineStyleIds.themeId, age, "")}")
            }

        }.toString()
        layout.setSubTitle(heightUnit)
        val iconImage = layout.findViewById<ImageView>(R.id.leftIcon)
        // A null avatar URL shows the bundled default avatar; otherwise Glide loads the URL into
        // the left icon.
        if (profile.avatarUrl == null){
            iconImage.setImageDrawable(loadDrawable(R.drawable.default_avatar))
        }else{
            Glide.with(requireContext()).load(profile.avatarUrl).into(iconImage)
        }



    }

    override fun onResume() {
        super.onResume()
        // Only a stored join time above -1 updates the row; otherwise it keeps its current text.
        val ts = ProjectJoinPreferences.getEarliestJoinTime()
        if (ts > -1){
            // Counts whole days from the join date to today, so a join date of yesterday gives "1"
            // followed by the days unit.
            val days = Days.daysBetween(DateUtils.toLocalDate(ts),LocalDate.now()).days
            mBinding.researchDays.setDes("${days}${getString(R.string.days_unit)}")
        }


    }

    override fun onStart() {
        super.onStart()
        bindService()
    }

    override fun onStop() {
        super.onStop()
        unbindService()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(true)
    }

    override fun getContentView(): View = mBinding.mineClRoot

    override fun MineFragmentBinding.onBindingCreated() {
        val layout = mBinding.mineClRoot
        initView(layout)
    }

    /**
     * Period.years counts only completed years, so the day before a birthday still reports one
     * year less.
     */
    private fun calculateAge(birth: LocalDate) : Int {
        val nowDate = LocalDate.now()
        return Period(birth,nowDate).years
    }

    private fun bindService(){
        ServiceConnector.instance.addConnection(serviceConnection)
    }

    private fun unbindService(){
        ServiceConnector.instance.removeConnection(serviceConnection)
    }

    private fun openPersonInfo(view: View){
        startActivity(Intent(requireContext(), PersonInfomationActivity::class.java))
    }

    private fun showFragmentDialog(view: View){
        AppUpgrader.checkAppUpgrade(requireFragmentManager(), true)
    }


    private fun openSettings(view: View){
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }

    private fun openAbout(view: View){
        startActivity(Intent(requireContext(), AboutActivity::class.java))
    }

    private fun openFeedback(view: View){
        navigate("/feedback/activity/tags") { }
    }

    private inner class MineServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The profile cache is refreshed from the server on every connection before observing, so
            // the profile shown follows this connection.
            UserProfileSource.getInstance().refresh()
            observeProfile()

            // The first lambda handles the fetched result; the second runs on failure and only
            // logs.
            launchOnDefault {
                ProjectJoinManager.getInstanceLazy().fetchProject(1, 50, {
                    val ts = ArrayList<Project>()
                    for (projectBean in it.projectList) {
                        // Only projects with status 1 count. The earliest joinTime among them
                        // drives the research-days row, and when there are none the row is left as
                        // it was.
                        if (projectBean.status == 1) {
                            ts.add(projectBean)
                        }
                    }
                    if (ts.isNotEmpty()) {
                        val minJoinTime = ts.minOf { it.joinTime }
                        FitnessLog.verbose("BaseFragment", "joinTime:${minJoinTime}")
                        // Decides visibility from the first decimal digit of the earliest join
                        // time. A leading digit above 2 hides the row, and any other digit shows
                        // it with the day count. For example, 3100 starts with 3 and is hidden,
                        // while 2500 starts with 2 and is shown.
                        if (minJoinTime.toString().get(0).toString().toInt()>2) {
                            mBinding.researchDays.hide()
                        } else {
                            mBinding.researchDays.show()
                            val days = Days.daysBetween(DateUtils.toLocalDate(minJoinTime), LocalDate.now()).days
                            mBinding.researchDays.setDes("${days}${getString(R.string.days_unit)}")
                        }
                    }
                },
                    {
                        Log.d("BaseFragment", "get proj fail")
                    })
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }
    /**
     * Removes earlier observers first, because this runs on every service connection and would
     * otherwise add one more observer per connection on the same lifecycle owner.
     */
    fun observeProfile(){
        getViewModel().getUserProfile().removeObservers(viewLifecycleOwner)
        getViewModel().getUserProfile().observe(viewLifecycleOwner){
            launchOnMain {
                profile = it
                (profile ?: return@launchOnMain).apply {
                    if (gender == null){
                        // The isAdded check comes before requireContext, which throws when the
                        // fragment is detached.
                        if (isAdded && !hasShownPersonInfoPrompt){
                            hasShownPersonInfoPrompt = true
                            startActivity(Intent(requireContext(), PersonInfomationActivity::class.java)
                                .putExtra("is_first", true))
                        }
                    }else{
                        showProfile(this)
                    }
                }
            }
        }
    }

}
