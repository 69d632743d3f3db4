/*
 * Stand-in backend (see Backend): projects and tasks, as the app's Api.Projects reaches them (its
 * reads mostly through v2/batch). A project holds lists, each of a type (todo, workingOn, complete)
 * that gives the tasks in it their status; a new project starts with one list of each type. A user
 * sees the active projects they are a member of, their personal project, and every active project
 * that is neither hidden nor someone's personal project. A user's assignments are the tasks they made for someone else, by status,
 * and the same tasks in full as the ones that user assigned. A task's contributor is its owner, assigned by its creator.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.function.Predicate;

final class ProjectsApi {
    private static final String[][] LIST_TYPES = {{"todo", "To do"}, {"workingOn", "Working on"}, {"complete", "Completed"}};

    private ProjectsApi() {
    }

    static void register() {
        Backend.route("GET", "/api/content/v2/users/{userId}/projects", ProjectsApi::usersProjects);
        Backend.route("GET", "/api/content/v1/projects", c -> projects(c, p -> !bool(p, "hidden") && !bool(p, "personal") || isMember(p, c.userId())));
        Backend.route("POST", "/api/content/v1/projects", ProjectsApi::create);
        Backend.route("GET", "/api/content/v1/projects/{projectId}", c -> projectJson(c.store, project(c), c.userId()));
        Backend.route("GET", "/api/content/v1/projects/{projectId}/lists", ProjectsApi::lists);
        Backend.route("GET", "/api/content/v1/projects/{projectId}/tasks", ProjectsApi::tasks);
        Backend.route("POST", "/api/content/v1/projects/{projectId}/lists/{listId}/tasks", ProjectsApi::createTask);
        Backend.route("GET", "/api/content/v1/tasks", ProjectsApi::assignedBy);
        Backend.route("GET", "/api/content/v1/tasks/{taskId}", c -> taskJson(c.store, c.store.get("tasks", c.param("taskId"))));
        Backend.route("PUT", "/api/content/v1/tasks/{taskId}", ProjectsApi::updateTask);
        Backend.route("GET", "/api/content/v2/users/{userId}/tasks/assignments", ProjectsApi::assignments);
    }

    /** The tasks (not archived) the user created for someone else whose list is of the status asked for. */
    private static Object assignments(Backend.Call c) {
        String user = c.param("userId");
        JsonArray tasks = new JsonArray();
        for (JsonElement t : c.store.list("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (!madeForSomeoneElse(task, user) || bool(task, "archived")) continue;
            JsonObject json = taskJson(c.store, task);
            if (Store.string(json, "status").equals(c.query("status"))) tasks.add(json);
        }
        JsonObject reply = new JsonObject();
        reply.add("tasks", tasks);
        return reply;
    }

    /** assignedByOwnerId: the tasks that user created for someone else, archived or (without archived=true) not. */
    private static Object assignedBy(Backend.Call c) {
        String owner = c.query("assignedByOwnerId");
        if (owner == null) throw new Backend.Failure(400, "assignedByOwnerId is required");
        boolean archived = "true".equals(c.query("archived"));
        JsonArray tasks = new JsonArray();
        for (JsonElement t : c.store.list("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (madeForSomeoneElse(task, owner) && archived == bool(task, "archived")) {
                tasks.add(taskJson(c.store, task));
            }
        }
        return tasks;
    }

    /** Whether the user made the task for someone else. */
    private static boolean madeForSomeoneElse(JsonObject task, String user) {
        return user.equals(Store.string(task, "creatorId")) && !user.equals(Store.string(task, "ownerId"));
    }

    private static boolean bool(JsonObject item, String field) {
        return item.has(field) && !item.get(field).isJsonNull() && item.get(field).getAsBoolean();
    }

    private static boolean isMember(JsonObject project, String user) {
        return project.getAsJsonArray("members").contains(new JsonPrimitive(user));
    }

    private static JsonObject project(Backend.Call c) {
        JsonObject project = c.store.get("projects", c.param("projectId"));
        if (bool(project, "hidden") && !isMember(project, c.userId())) {
            throw new Backend.Failure(403, "Not a member of project " + Store.id(project));
        }
        return project;
    }

    /** status=personal: the user's own project; status=active: the active projects they are a member of. */
    private static Object usersProjects(Backend.Call c) {
        String user = c.param("userId");
        boolean personal = "personal".equals(c.query("status"));
        return projects(c, p -> personal == bool(p, "personal") && isMember(p, user));
    }

    private static JsonObject projects(Backend.Call c, Predicate<JsonObject> shown) {
        JsonArray projects = new JsonArray();
        for (JsonElement p : c.store.list("projects")) {
            JsonObject project = p.getAsJsonObject();
            if (!"active".equals(Store.string(project, "status")) || !shown.test(project)) continue;
            projects.add(projectJson(c.store, project, c.userId()));
        }
        JsonObject reply = new JsonObject();
        reply.add("projects", projects);
        return reply;
    }

    /** The list of a task, and from it the task's status. */
    private static JsonObject list(JsonObject project, String listId) {
        for (JsonElement l : project.getAsJsonArray("lists")) {
            if (Store.id(l.getAsJsonObject()).equals(listId)) return l.getAsJsonObject();
        }
        throw new Backend.Failure(404, "No list " + listId + " in project " + Store.id(project));
    }

    private static JsonObject projectJson(Store store, JsonObject project, String user) {
        JsonObject out = new JsonObject();
        out.add("id", project.get("id"));
        out.add("projectName", project.get("name"));
        out.add("description", project.get("description"));
        out.add("creator", project.get("creatorId"));
        out.addProperty("hidden", bool(project, "hidden"));
        out.addProperty("personal", bool(project, "personal"));
        out.addProperty("personalUserProject", bool(project, "personal"));
        out.add("members", project.get("members"));
        out.add("lists", listsJson(store, project));
        out.add("dueDate", project.get("dueDate"));
        out.addProperty("member", isMember(project, user));
        long[] counts = new long[LIST_TYPES.length];
        for (JsonElement t : store.list("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (!Store.id(project).equals(Store.string(task, "projectId")) || bool(task, "archived")) continue;
            String type = Store.string(list(project, Store.string(task, "listId")), "type");
            for (int i = 0; i < LIST_TYPES.length; i++) if (LIST_TYPES[i][0].equals(type)) counts[i]++;
        }
        out.addProperty("todoCount", counts[0]);
        out.addProperty("workingOnCount", counts[1]);
        out.addProperty("completedCount", counts[2]);
        return out;
    }

    /** A new project, its creator a member, with a list of each type. */
    private static Object create(Backend.Call c) {
        JsonObject body = c.json().getAsJsonObject();
        String name = Store.string(body, "projectName");
        if (name == null || name.trim().isEmpty()) throw new Backend.Failure(400, "A project needs a name");
        JsonObject project = new JsonObject();
        project.addProperty("id", String.valueOf(6000 + c.store.list("projects").size() + 1));
        project.addProperty("name", name);
        project.add("description", body.get("description"));
        project.addProperty("creatorId", c.userId());
        project.addProperty("hidden", bool(body, "hidden"));
        project.add("dueDate", body.get("dueDate"));
        project.addProperty("status", "active");
        JsonArray members = new JsonArray();
        members.add(c.userId());
        if (body.has("members") && body.get("members").isJsonArray()) {
            body.getAsJsonArray("members").forEach(m -> { if (!members.contains(m)) members.add(m); });
        }
        project.add("members", members);
        JsonArray lists = new JsonArray();
        for (String[] type : LIST_TYPES) {
            JsonObject list = new JsonObject();
            list.addProperty("id", Store.id(project) + lists.size());
            list.addProperty("type", type[0]);
            list.addProperty("name", type[1]);
            lists.add(list);
        }
        project.add("lists", lists);
        c.store.list("projects").add(project);
        return projectJson(c.store, project, c.userId());
    }

    /** The project's lists, or (archived=true) none: lists are not archived here. */
    private static Object lists(Backend.Call c) {
        JsonObject project = project(c);
        return "true".equals(c.query("archived")) ? new JsonArray() : listsJson(c.store, project);
    }

    private static JsonArray listsJson(Store store, JsonObject project) {
        JsonArray out = new JsonArray();
        for (JsonElement l : project.getAsJsonArray("lists")) {
            JsonObject list = l.getAsJsonObject().deepCopy();
            list.add("projectId", project.get("id"));
            list.addProperty("listOrder", out.size());
            int count = 0;
            for (JsonElement t : store.list("tasks")) {
                if (Store.id(list).equals(Store.string(t.getAsJsonObject(), "listId"))) count++;
            }
            list.addProperty("taskCount", count);
            list.addProperty("archived", false);
            out.add(list);
        }
        return out;
    }

    private static Object tasks(Backend.Call c) {
        JsonObject project = project(c);
        boolean archived = "true".equals(c.query("archived"));
        JsonArray out = new JsonArray();
        for (JsonElement t : c.store.list("tasks")) {
            JsonObject task = t.getAsJsonObject();
            if (Store.id(project).equals(Store.string(task, "projectId")) && archived == bool(task, "archived")) out.add(taskJson(c.store, task));
        }
        return out;
    }

    private static JsonObject taskJson(Store store, JsonObject task) {
        JsonObject project = store.get("projects", Store.string(task, "projectId"));
        JsonObject out = new JsonObject();
        out.add("id", task.get("id"));
        out.add("projectId", task.get("projectId"));
        out.add("projectListId", task.get("listId"));
        out.add("taskName", task.get("title"));
        out.add("description", task.get("description"));
        out.add("priority", task.get("priority"));
        out.add("creator", task.get("creatorId"));
        out.add("primaryTaskOwner", task.get("ownerId"));
        JsonObject contributor = new JsonObject();
        contributor.addProperty("id", Store.id(task) + "-" + Store.string(task, "ownerId"));
        contributor.add("taskId", task.get("id"));
        contributor.add("assignedTo", task.get("ownerId"));
        contributor.add("assignedBy", task.has("creatorId") ? task.get("creatorId") : task.get("ownerId"));
        JsonArray contributors = new JsonArray();
        contributors.add(contributor);
        out.add("contributors", contributors);
        String due = Store.string(task, "due");
        if (due != null) out.addProperty("dueDate", LocalDate.parse(due).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli());
        out.addProperty("archived", bool(task, "archived"));
        out.add("status", list(project, Store.string(task, "listId")).get("type"));
        return out;
    }

    /** Name, description, owner, priority, due date and list of a task, as the request gives them. */
    private static void apply(JsonObject task, JsonObject body) {
        if (body.has("taskName")) {
            String name = Store.string(body, "taskName");
            if (name == null || name.trim().isEmpty()) throw new Backend.Failure(400, "A task needs a name");
            task.addProperty("title", name);
        }
        if (body.has("description")) task.add("description", body.get("description"));
        if (body.has("primaryTaskOwner")) task.add("ownerId", body.get("primaryTaskOwner"));
        if (body.has("priority")) task.add("priority", body.get("priority"));
        if (body.has("archived") && !body.get("archived").isJsonNull()) task.add("archived", body.get("archived"));
        if (body.has("dueDate")) {
            task.addProperty("due", body.get("dueDate").isJsonNull() ? null
                    : java.time.Instant.ofEpochMilli(body.get("dueDate").getAsLong()).atZone(ZoneOffset.UTC).toLocalDate().toString());
        }
    }

    private static Object createTask(Backend.Call c) {
        JsonObject project = project(c);
        list(project, c.param("listId"));
        JsonObject body = c.json().getAsJsonObject();
        if (!body.has("taskName")) throw new Backend.Failure(400, "A task needs a name");
        JsonObject task = new JsonObject();
        task.addProperty("id", String.valueOf(6100 + c.store.list("tasks").size() + 1));
        task.add("projectId", project.get("id"));
        task.addProperty("listId", c.param("listId"));
        task.addProperty("creatorId", c.userId());
        task.addProperty("ownerId", c.userId());
        apply(task, body);
        c.store.list("tasks").add(task);
        return taskJson(c.store, task);
    }

    /** A task moved to another list takes that list's status: to a "complete" list, it is done. */
    private static Object updateTask(Backend.Call c) {
        JsonObject task = c.store.get("tasks", c.param("taskId"));
        JsonObject body = c.json().getAsJsonObject();
        String listId = Store.string(body, "projectListId");
        if (listId != null) {
            list(c.store.get("projects", Store.string(task, "projectId")), listId);
            task.addProperty("listId", listId);
        }
        apply(task, body);
        return taskJson(c.store, task);
    }
}
