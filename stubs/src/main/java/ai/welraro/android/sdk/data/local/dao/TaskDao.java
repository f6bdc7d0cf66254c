// Stand-in for the chat SDK's task table (ai.welraro.android.sdk.data.local.dao.TaskDao), which the tree does not
// hold: the tasks of each business, kept in memory. Nothing in the build stores any (the chat server that sends them
// is not here), so a business has no tasks.
package ai.welraro.android.sdk.data.local.dao;

import ai.welraro.android.sdk.data.local.models.TaskModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TaskDao {
    private static final TaskDao INSTANCE = new TaskDao();
    private final Map<Integer, List<TaskModel>> tasks = new HashMap<>();

    public static TaskDao getInstance() {
        return INSTANCE;
    }


    public synchronized List<TaskModel> getTasks(int businessId) {
        List<TaskModel> list = tasks.get(businessId);
        return list == null ? new ArrayList<TaskModel>() : new ArrayList<>(list);
    }
}
