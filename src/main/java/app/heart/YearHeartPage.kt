package app.heart

class YearHeartPage : InjectableFragment() {
    override fun getDateType(): Int {
        // Every instance reports date type 2; no arguments are read.
        return 2
    }

    companion object {

    }
}
