/*
 * Static helpers over org.w3c.dom nodes. They look up direct children by name, optionally filtered
 * by an attribute's value, and read attribute and text values. Null arguments and absent matches
 * generally come back as null.
 */
package com.prirato.sdk.core.util;

import com.prirato.sdk.core.util2.TaggedLogger;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
    public static String getAttribute(Node node, String attribute) {
        if (node == null || attribute == null) {
            return null;
        }

        Node item = node.getAttributes().getNamedItem(attribute);
        return item != null ? item.getNodeValue() : null;
    }

    /**
     * A missing attribute makes getAttribute return null, and Integer.parseInt(null) throws
     * NumberFormatException, so it returns null, as it does for "abc". "42" returns 42.
     */
    public static Integer getIntAttribute(Node node, String attribute) {
        if (node == null || attribute == null) {
            return null;
        }
        try {
            return Integer.parseInt(getAttribute(node, attribute));
        } catch (NumberFormatException e) {
        }
        return null;
    }

    public static Node selectNode(Node node, String nodeName) {
        return selectNode(node, nodeName, null, null);
    }

    /**
     * Returns the first matching child in document order, or null when none match.
     */
    public static Node selectNode(Node node, String nodeName, String attributeName, List<String> attributeValues) {
        if (node == null || nodeName == null) {
            return null;
        }
        List<Node> nodes = selectNodes(node, nodeName, attributeName, attributeValues);
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        return nodes.get(0);
    }

    public static List<Node> selectNodes(Node node, String nodeName) {
        return selectNodes(node, nodeName, null, null);
    }

    /**
     * Scans only direct children, not deeper descendants. Returns an empty list when nothing
     * matches, and null only for a null node or name.
     */
    public static List<Node> selectNodes(Node node, String nodeName, String attributeName, List<String> attributeValues) {
        if (node == null || nodeName == null) {
            return null;
        }

        List<Node> nodeList = new ArrayList<>();
        NodeList originalList = node.getChildNodes();
        for (int i = 0; i < originalList.getLength(); i++) {
            Node item = originalList.item(i);
            if (!item.getNodeName().equals(nodeName)) {
                continue;
            }
            if (!matchesAttribute(item, attributeName, attributeValues)) {
                continue;
            }
            nodeList.add(item);
        }
        return nodeList;
    }

    /**
     * With either filter argument null, every node passes. Otherwise the node's attribute value
     * must equal one of the listed values exactly. Nodes that have no attribute map, such as text
     * nodes, fail.
     */
    public static boolean matchesAttribute(Node node, String attributeName, List<String> attributeValues) {
        if (attributeName == null || attributeValues == null) {
            return true;
        }

        NamedNodeMap attrs = node.getAttributes();
        if (attrs != null) {
            Node namedItem = attrs.getNamedItem(attributeName);
            if (namedItem != null && attributeValues.contains(namedItem.getNodeValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses only the first child. For an element containing " 12 " it returns "12". If the first
     * child is an element, its node value is null, so the result is null.
     */
    public static String getNodeText(Node node) {
        if (node == null || node.getFirstChild() == null || node.getFirstChild().getNodeValue() == null) {
            return null;
        }
        return node.getFirstChild().getNodeValue().trim();
    }
}
