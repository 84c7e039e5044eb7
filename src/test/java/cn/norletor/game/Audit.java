package cn.norletor.game;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** TEMPORARY audit, not to be committed. */
final class Audit {
    static void scan() {
        try {
            Class<?> g = Class.forName("android.view.WindowManagerGlobal");
            Object inst = g.getMethod("getInstance").invoke(null);
            Field f = g.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> roots = (List<View>) f.get(inst);
            try (FileWriter out = new FileWriter(System.getProperty("audit.file", "/tmp/audit.txt"), true)) {
                for (View root : new java.util.ArrayList<>(roots)) {
                    if (root.getVisibility() != View.VISIBLE) continue;
                    walk(root, root, out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String where(View root) {
        android.content.Context c = root.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof android.app.Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return (c instanceof android.app.Activity ? c.getClass().getSimpleName() : "?") + "/" + root.getClass().getSimpleName();
    }

    static String name(View v) {
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    static String chain(View v) {
        StringBuilder b = new StringBuilder();
        for (View at = v; at != null && at.getParent() instanceof View; at = (View) at.getParent()) {
            if (at.getId() != View.NO_ID) b.append(name(at)).append("<");
        }
        return b.toString();
    }

    static void walk(View v, View root, FileWriter out) throws Exception {
        if (!v.isShown()) return;
        boolean list = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
        boolean control = v.hasOnClickListeners() || v instanceof EditText;
        if (list || control) {
            String why = AppDriver.unreachable(v);
            if (why == null && control && !AppDriver.shows(v)) why = "shows nothing";
            if (why != null) out.write(where(root) + " | " + name(v) + " | " + why + " | " + chain(v) + "\n");
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), root, out);
    }
}
