/*
 * School rows for the join-to-school dropdown, shown and filtered by toString().
 */
package mam.reader.ilibrary.profile.adapter

import com.zalvivio.ilibrarycore.model.SchoolByRecencyModel

class SchoolAdapter(list: ArrayList<SchoolByRecencyModel.Data>) : JoinToSchoolListAdapter<SchoolByRecencyModel.Data>(list)
