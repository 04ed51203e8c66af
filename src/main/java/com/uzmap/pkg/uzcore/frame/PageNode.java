/*
 * One node of a page tree, holding a fixed name, an optional parent name and child nodes, and able
 * to serialise a list of them to JSON.
 */
package com.uzmap.pkg.uzcore.frame;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageNode {

	public final String name;

	public String parent;

	public List<PageNode> children;

	public PageNode(String name) {
		this.name = name;
	}

	/**
	 * Builds one JSON object per node, recursing into children; null keys are omitted, and a null
	 * list yields null rather than an empty array.
	 */
	public static JSONArray toJson(List<PageNode> list) {
		if (list == null) {
			return null;
		}
		JSONArray ret = new JSONArray();
		for (PageNode node: list) {
			JSONObject o = new JSONObject();
			try {
				o.put("name", node.name);
				if (node.parent != null) {
					o.put("parent", node.parent);
				}
				if (node.children != null) {
					o.put("children", toJson(node.children));
				}
				ret.put(o);
			} catch (JSONException e) {
			}
		}
		return ret;
	}

}
