/*
 * Runs each example tag against DebugRequest and DebugResponse and checks the text that
 * printResults writes to standard output, so every assertion depends on its headings and layout.
 * Helpers capture the output, build attribute tables from name-value pairs and supply a three-row
 * query. The last test drives DebugTag.main end to end with a temporary CSV file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Hashtable;

import org.junit.Test;

import com.cydarex.cfx.CustomTag;
import com.cydarex.cfx.DebugQuery;
import com.cydarex.cfx.DebugRequest;
import com.cydarex.cfx.DebugResponse;
import com.cydarex.cfx.Query;

/**
 * Each example tag called as the CFML server calls it, through the debug kit,
 * its result read from what printResults prints.
 */
public class ExampleTagsTest {

	/**
	 * Works like Runnable but may throw checked exceptions, so tag calls and DebugTag.main can be
	 * passed as lambdas or method references.
	 */
	interface Job {
		void run() throws Exception;
	}

	//Runs the job with standard output captured and returns what it printed
	static String printed(Job job) throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, and the original stream is restored in finally. A tag that throws
		// therefore still leaves standard output as it was, and its exception reaches the test.
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(console);
		}
		return buffer.toString();
	}

	static Hashtable<String, String> attributes(String... pairs) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (int i=0; i < pairs.length; i += 2) {
			table.put(pairs[i], pairs[i + 1]);
		}
		return table;
	}

	/**
	 * The query may be null for tags that take none.
	 */
	static String run(CustomTag tag, Hashtable<String, String> attributes, Query query) throws Exception {
		return printed(() -> {
			DebugResponse response = new DebugResponse();
			tag.processRequest(new DebugRequest(attributes, query), response);
			response.printResults();
		});
	}

	static DebugQuery people() {
		return new DebugQuery("people", new String[] {"name", "age"},
				new String[][] {{"ann", "31"}, {"bob", "42"}, {"cy", "7"}});
	}

	@Test
	public void subStringWritesFromStartToEndOrToTheEnd() throws Exception {
		// From "this is a test", START 4 and END 10 give characters 4 to 9, which are " is a ".
		// Without END, the text runs from character 4 to the end. The attribute names match in
		// either case.
		String out = run(new CFX_SubString(), attributes("string", "this is a test", "start", "4", "end", "10"), null);
		assertTrue(out, out.startsWith("\n[Output]\n\n is a \n\n[Debug Output]"));
		out = run(new CFX_SubString(), attributes("STRING", "this is a test", "START", "4"), null);
		assertTrue(out, out.startsWith("\n[Output]\n\n is a test\n\n[Debug Output]"));
	}

	@Test
	public void subStringWithoutStringThrows() {
		Exception e = assertThrows(Exception.class, () -> run(new CFX_SubString(), attributes("START", "4"), null));
		assertEquals("Required attribute STRING is missing", e.getMessage());
	}

	@Test
	public void reverseQueryReturnsTheRowsReversedUnderTheResultName() throws Exception {
		String out = run(new CFX_ReverseQuery(), attributes("RESULT", "reversed"), people());
		// Column names print upper-cased and the rows print in reverse order, with cy first.
		assertTrue(out, out.endsWith("\n[Query: reversed]\n\nNAME, AGE\n\ncy, 7\nbob, 42\nann, 31\n"));
	}

	@Test
	public void reverseQueryWithoutResultAddsNoQuery() throws Exception {
		DebugResponse response = new DebugResponse();
		DebugRequest request = new DebugRequest(attributes(), people());
		Exception e = assertThrows(Exception.class, () -> new CFX_ReverseQuery().processRequest(request, response));
		assertEquals("Required attribute RESULT missing.", e.getMessage());
		// After the failure, the printed response holds no query section.
		assertFalse(printed(response::printResults).contains("[Query:"));
	}

	@Test
	public void getMemoryStatusSetsByteCountsUnderTheVariable() throws Exception {
		String out = run(new CFX_GetMemoryStatus(), attributes("variable", "mem"), null);
		// The (?s) flag lets .* cross line breaks, so each pattern finds its variable line
		// anywhere in the printed text.
		assertTrue(out, out.matches("(?s).*\nmem\\.freeMemory=\\d+\n.*"));
		assertTrue(out, out.matches("(?s).*\nmem\\.totalMemory=\\d+\n.*"));
	}

	@Test
	public void getMemoryStatusWithoutVariableThrows() {
		Exception e = assertThrows(Exception.class, () -> run(new CFX_GetMemoryStatus(), attributes(), null));
		assertEquals("Required attribute VARIABLE missing", e.getMessage());
	}

	@Test
	public void writeMemoryStatusWritesKilobytes() throws Exception {
		String out = run(new CFX_WriteMemoryStatus(), attributes(), null);
		// The pattern is anchored at the start, so the output section must hold exactly the two
		// kilobyte lines before the debug section.
		assertTrue(out, out.matches("(?s)\n\\[Output\\]\n\n\\d+\nKB of free memory in the JVM.<br>\n"
				+ "\\d+\nKB of memory total in the JVM.<br>\n\n\\[Debug Output\\].*"));
	}

	@Test
	public void debugTagRunsATagOnACsvQuery() throws Exception {
		Path csv = Files.createTempFile("people", ".csv");
		// Bob's empty age checks that the trailing empty field survives the CSV split and prints
		// as "bob, ".
		Files.writeString(csv, "name,age\nann,31\nbob,\ncy,7\n");
		try {
			// The lower-case "query=" still triggers CSV loading. The tag class is found by its
			// plain name because the example tags are in the default package.
			String out = printed(() -> DebugTag.main(new String[] {"CFX_ReverseQuery", "query=" + csv, "RESULT=reversed"}));
			assertTrue(out, out.endsWith("\n[Query: reversed]\n\nNAME, AGE\n\ncy, 7\nbob, \nann, 31\n"));
		} finally {
			// The file is deleted in finally, so a failing assertion leaves no temporary file.
			Files.delete(csv);
		}
	}
}
