/*
 * Links named traces into a chain in which each node points to its parent and takes the root's
 * UUID, and close passes the node to Tracer.end. toString shows the chain from root to this node,
 * with names joined by " -> ". For chains deeper than 250 with few distinct names, it numbers the
 * names and builds a suffix tree over them with Ukkonen's online method. It then searches that
 * tree for the most repeated consecutive block and uses it only if its formatted text is
 * non-empty. Otherwise it writes the full join into a char array sized in the first pass.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.core.k6_2;
import app.core.o5_2;
import app.core.p5_2;
import app.core.s5_2;

/**
 * Base class for traces that are included in a chain.
 */
public abstract class ChainedTrace implements Trace {

  public final UUID uuid;
  public final Trace parent;
  public final String name;

  /**
   * Creates a new {@link Trace} with the specified name and parent.
   *
   * @param name The name of the trace.
   * @param parent The parent object in the trace chain.
   */
  public ChainedTrace(String name, Trace parent) {
    // A null name fails here, which toString relies on when it reads every name's length.
    this.name = Objects.requireNonNull(name);
    this.parent = parent;
    // The parent must be non-null because its UUID is read, so every node in a chain shares the
    // root's UUID.
    this.uuid = parent.getUuid();
  }

  /**
   * Creates a new {@link Trace} with the specified name and id as the root node
   * in the trace chain.
   *
   * @param name The name of the trace.
   */
  public ChainedTrace(String name, UUID uuid) {
    this.name = Objects.requireNonNull(name);
    this.parent = null;
    this.uuid = uuid;
  }

  @Override
  public final void close() {
    Tracer.end(this);
  }

  @Override
  public final Trace getParent() {
    return parent;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final UUID getUuid() {
    return uuid;
  }

  @Override
  public final String toString() {
    // The first pass counts nodes and the exact output length, adding 4 for each " -> " between
    // two names.
    int depth = 0;
    int length = 0;
    Trace trace = this;
    while (trace != null) {
      depth++;
      length += trace.getName().length();
      trace = trace.getParent();
      if (trace != null) {
        length += 4;
      }
    }
    String result;
    if (depth > 250) {
      // Long chains are searched for a repeating cycle of names with a suffix tree.
      String[] names = new String[depth];
      Trace current = this;
      // Fills the array from the end, so names[0] is the root and names[depth - 1] is this node.
      for (int index = depth - 1; index >= 0; index--) {
        names[index] = current.getName();
        current = current.getParent();
      }
      o5_2 indexBuilder = new o5_2(4);
      // Each name gets the position at which it comes out of s5_2.r(names), and these numbers make
      // up the tree's alphabet.
      Iterator iterator = s5_2.r(names).k_3();
      int nextIndex = 0;
      while (iterator.hasNext()) {
        indexBuilder.a(iterator.next(), nextIndex);
        nextIndex++;
      }
      p5_2 indexByName = indexBuilder.c();
      k6_2 indexMap = (k6_2) indexByName;
      int distinctNames = indexMap.u;
      // A quarter of the depth; for example, depth 300 gives 75. A repeat is searched for only if
      // distinctNames is at most this, and it is kept only if it covers at least this many names.
      int threshold = depth >> 2;
      Repetition repetition = null;
      if (distinctNames <= threshold) {
        int symbolCount = depth + 1;
        int[] symbols = new int[symbolCount];
        for (int index = 0; index < depth; index++) {
          symbols[index] = (Integer) indexByName.get(names[index]);
        }
        // A closing symbol equal to distinctNames is appended after the last name.
        symbols[depth] = indexMap.u;
        SuffixTree tree = new SuffixTree(symbols);
        int position = 0;
        // Each phase adds symbols[position] to every pending suffix, and remainder counts how many
        // still wait.
        build: while (position < symbolCount) {
          tree.remainder++;
          int symbol = tree.symbols[position];
          while (true) {
            SuffixTreeNode lastSplit = null;
            while (true) {
              if (tree.remainder > 0) {
                // At a node with no edge for the symbol, a leaf is added and the next pending
                // suffix is tried. If the edge exists, the match extends along it and the phase
                // ends.
                if (tree.activeLength == 0) {
                  Map children = tree.activeNode.children;
                  Integer key = symbol;
                  if (!children.containsKey(key)) {
                    SuffixTreeNode leaf = new SuffixTreeNode(position, 1073741824, null);
                    tree.activeNode.children.put(key, leaf);
                    if (lastSplit != null) {
                      lastSplit.suffixLink = tree.activeNode;
                    }
                    tree.remainder--;
                    tree.advance();
                    break;
                  }
                  if (lastSplit != null) {
                    lastSplit.suffixLink = tree.activeNode;
                  }
                  tree.activeEdge = position;
                  tree.activeLength++;
                  tree.walkDown();
                } else {
                  int[] treeSymbols = tree.symbols;
                  int edgeStart = ((SuffixTreeNode) tree.activeNode.children.get(treeSymbols[tree.activeEdge])).start;
                  int activeLength = tree.activeLength;
                  // A mismatch partway along an edge splits the edge, and a new leaf hangs off the
                  // split. The previous split's suffix link then points to it.
                  if (treeSymbols[edgeStart + activeLength] != symbol) {
                    SuffixTreeNode edge = (SuffixTreeNode) tree.activeNode.children.get(tree.symbols[tree.activeEdge]);
                    int splitStart = edge.start;
                    SuffixTreeNode split = new SuffixTreeNode(splitStart, tree.activeLength + splitStart - 1, null);
                    tree.activeNode.children.put(tree.symbols[tree.activeEdge], split);
                    split.children.put(tree.symbols[split.end + 1], edge);
                    edge.start = split.end + 1;
                    if (lastSplit != null) {
                      lastSplit.suffixLink = split;
                    }
                    SuffixTreeNode leaf = new SuffixTreeNode(position, 1073741824, null);
                    split.children.put(symbol, leaf);
                    tree.remainder--;
                    tree.advance();
                    lastSplit = split;
                    continue;
                  }
                  // The symbol already continues the edge, so only activeLength grows and the
                  // phase stops at position++.
                  if (lastSplit != null) {
                    lastSplit.suffixLink = tree.activeNode;
                  }
                  activeLength++;
                  tree.activeLength = activeLength;
                  tree.walkDown();
                }
              }
              position++;
              continue build;
            }
          }
        }
        ArrayDeque deque = new ArrayDeque<>();
        // The walk starts at the root with a count of 0. A child whose edge repeats its parent's
        // range continues that count, and any other child starts a new range at 1.
        RepeatCandidate best = new RepeatCandidate(tree.root, 0, -1, -1);
        deque.push(best);
        while (!deque.isEmpty()) {
          RepeatCandidate candidate = (RepeatCandidate) deque.pop();
          for (SuffixTreeNode child : (Collection<SuffixTreeNode>) candidate.node.children.values()) {
            RepeatCandidate next;
            // A leaf also counts as a repeat when its edge begins with the parent's range.
            if (tree.rangesEqual(candidate.start, candidate.end, child.start, child.end)
                || (child.children.isEmpty()
                    && tree.rangesEqual(candidate.start, candidate.end, child.start,
                        child.start + candidate.end - candidate.start))) {
              next = new RepeatCandidate(child, candidate.repeatCount + 1, candidate.start, candidate.end);
            } else {
              next = new RepeatCandidate(child, 1, child.start, child.end);
            }
            if (best.repeatCount < next.repeatCount) {
              best = next;
            }
            deque.push(next);
          }
        }
        // Clamped to the symbol array, since a leaf's end can lie past it.
        int end = Math.min(tree.symbols.length, best.end + 1);
        SuffixTreeNode node = tree.root;
        int matched = 0;
        while (true) {
          int[] treeSymbols = tree.symbols;
          int cycleStart = best.start;
          // Reads the cycle periodically. For example, with best.start 10 and end 13 the cycle
          // length is 3, so matched 4 reads index 4 % 3 + 10 = 11.
          int nextSymbol = treeSymbols[matched % (end - cycleStart) + cycleStart];
          node = (SuffixTreeNode) node.children.get(nextSymbol);
          mismatch: {
            if (node != null) {
              // Walks the tree from the root along the repeated cycle, and matched counts how many
              // symbols in a row follow it.
              for (int edgeIndex = node.start; edgeIndex < node.end + 1; edgeIndex++) {
                int[] edgeSymbols = tree.symbols;
                if (edgeIndex >= edgeSymbols.length) {
                  break;
                }
                int start = best.start;
                if (edgeSymbols[matched % (end - start) + start] != edgeSymbols[edgeIndex]) {
                  break mismatch;
                }
                matched++;
              }
              continue;
            }
          }
          int cycleLength = end - best.start;
          // For example, cycle length 3 with 250 matched symbols gives 83 repeats, which cover 249
          // names. That is enough when depth is 300 (threshold 75).
          int repeats = matched / cycleLength;
          Repetition found = new Repetition(best.start, end, repeats);
          if (cycleLength * repeats < threshold) {
            break;
          }
          repetition = found;
          break;
        }
      }
      result = "";
      if (repetition != null) {
        int repeatEnd = repetition.end;
        int repeatStart = repetition.start;
        int repeatedLength = (repeatEnd - repeatStart) * repetition.count;
        // The names before the cycle, followed by a separator, or nothing when the cycle starts at
        // the root.
        String prefix = repeatStart > 0
            ? String.valueOf(TextUtils.join(" -> ", Arrays.copyOf(names, repeatStart))).concat(" -> ")
            : "";
        // The names after the last full repeat form the suffix, if any remain.
        int suffixStart = repetition.start + repeatedLength;
        if (suffixStart < depth) {
          String suffix = String.valueOf(TextUtils.join(" -> ", Arrays.copyOfRange(names, suffixStart, depth)));
          result = " -> " + suffix;
        }
        result = String.format(Locale.US, "", prefix,
            TextUtils.join(" -> ", Arrays.copyOfRange(names, repetition.start, repetition.end)),
            Integer.valueOf(repetition.count), result);
      }
      // Only a non-empty text is returned, so an empty one falls through to the full join.
      if (!result.isEmpty()) {
        return result;
      }
    }
    // Copies names backwards from this node's end of the array, so the root comes first. For root
    // "a" and child "bc", length 7 puts "bc" at 5, " -> " at 1 and "a" at 0, giving "a -> bc".
    char[] chars = new char[length];
    Trace link = this;
    while (link != null) {
      String segment = link.getName();
      length -= segment.length();
      segment.getChars(0, segment.length(), chars, length);
      link = link.getParent();
      if (link != null) {
        length -= 4;
        " -> ".getChars(0, 4, chars, length);
      }
    }
    result = new String(chars);
    return result;
  }
}
