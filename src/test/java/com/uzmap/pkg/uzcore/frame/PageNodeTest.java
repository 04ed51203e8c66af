/*
 * Checks that PageNode.toJson turns a node tree into a JSON array. Each object holds a name, the
 * children in list order, and a parent only where one is set. A null list gives null.
 */
package com.uzmap.pkg.uzcore.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageNodeTest {

    @Test
    public void toJsonWritesNamesParentsAndChildren() throws Exception {
        PageNode root = new PageNode("root");
        PageNode a = new PageNode("a");
        a.parent = "root";
        PageNode b = new PageNode("b");
        b.parent = "root";
        root.children = Arrays.asList(a, b);

        JSONArray json = PageNode.toJson(Arrays.asList(root));

        JSONObject top = json.getJSONObject(0);
        assertEquals("root", top.getString("name"));
        // The root has no parent set, so the key is left out instead of being written as null.
        assertFalse(top.has("parent"));
        JSONArray kids = top.getJSONArray("children");
        assertEquals(2, kids.length());
        assertEquals("b", kids.getJSONObject(1).getString("name"));
        assertEquals("root", kids.getJSONObject(1).getString("parent"));
        assertNull(PageNode.toJson(null));
    }
}
