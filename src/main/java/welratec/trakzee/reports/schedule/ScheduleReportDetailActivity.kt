package welratec.trakzee.reports.schedule

import welratec.trakzee.widget.GeofenceActivity

// The scheduled reports of one report screen (interim: being completed).
class ScheduleReportDetailActivity : GeofenceActivity()
