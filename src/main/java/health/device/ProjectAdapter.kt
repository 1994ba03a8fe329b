/*
 * Shows a list of integer project codes, one row each, inflated from item_project with an icon and
 * a name. onBindViewHolder picks both the icon and the name by matching the code against a fixed
 * set of values.
 */
package health.device

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.process.getString2
import device.R

/**
 * Each entry is a project code rather than a model object, and the codes decide what each row
 * shows.
 */
internal class ProjectAdapter(private val data: List<Int>) :
    RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder>() {

    class ProjectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headshot: ImageView = view.findViewById(R.id.headshotProject)
        val projectName: TextView = view.findViewById(R.id.projectName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false)
        return ProjectViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProjectViewHolder, position: Int) {
        // Codes 101, 102, 103 and 105 each have a branch. Any other code matches none of them, and
        // the row's views are left as they are.
        if (data[position] == 102) {
            holder.headshot.setImageResource(R.drawable.ic_project_102)
            holder.projectName.text = getString2(R.string.project_name_102)
        } else if (data[position] == 103) {
            holder.headshot.setImageResource(R.drawable.ic_project_103)
            holder.projectName.text = getString2(R.string.project_name_103)
        } else if (data[position] == 101) {
            holder.headshot.setImageResource(R.drawable.ic_project_101)
            holder.projectName.text = getString2(R.string.project_name_101)
        } else if (data[position] == 105) {
            // Code 105 reuses the 103 icon but sets its own name string, project_name_105.
            holder.headshot.setImageResource(R.drawable.ic_project_103)
            holder.projectName.text = getString2(R.string.project_name_105);
        }
    }

    /**
     * The count is the size of the code list, including codes that have no branch.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    companion object
}
