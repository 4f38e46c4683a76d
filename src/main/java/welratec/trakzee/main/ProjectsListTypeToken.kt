/*
 * Gson type token that keeps the ArrayList<ProjectsItem> element type for deserialization.
 */
package welratec.trakzee.main

import com.google.gson.reflect.TypeToken
import welratec.trakzee.models.ProjectsItem

class ProjectsListTypeToken internal constructor() :
    TypeToken<ArrayList<ProjectsItem>>()
