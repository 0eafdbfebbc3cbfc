package local

import storage.dao.WebDao

/** The saved sites, through the Room dao. */
class WebLocalDataSource(val dao: WebDao)
