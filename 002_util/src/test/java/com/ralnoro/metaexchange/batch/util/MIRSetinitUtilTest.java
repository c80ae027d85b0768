/*
 * Builds MIRSetinitUtil in a Spring context, with standard out captured around each test. The
 * context's UserContextInterface bean returns an in-memory metadata server holding a Setinit
 * document and its stored text. The tests check that stored setinit text is refused with the
 * expired message, that empty text is skipped without output, and that isLicensed is false for two
 * refusing verifiers.
 */
package com.ralnoro.metaexchange.batch.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralnoro.services.user.InMemoryMetadataServer;
import com.ralnoro.services.user.UserContextInterface;
import com.ralnoro.util.setinit.Setinit;
import com.ralnoro.util.setinit.SetinitVerifierInterface;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class MIRSetinitUtilTest
{
	/**
	 * The registered bean is a supplier of a UserContextInterface lambda whose one method returns
	 * the server. refresh must come after the registrations and before getBean, or the bean cannot
	 * be looked up.
	 */
	private static MIRSetinitUtil component(String storedText)
	{
		InMemoryMetadataServer server = new InMemoryMetadataServer();
		server.store("Document", Map.of("Name", "Setinit"));
		server.store("TextStore", Map.of("StoredText", storedText));
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.registerBean(UserContextInterface.class, () -> () -> server);
		context.register(MIRSetinitUtil.class);
		context.refresh();
		return context.getBean(MIRSetinitUtil.class);
	}

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty buffer
	 * and the stream that was current when it began.
	 */
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void capture()
	{
		// Autoflush makes each println reach the buffer at once, so the assertions see all output
		// without a flush.
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void restore()
	{
		System.setOut(stdout);
	}

	@Test
	void storedSetinitIsRefusedAsExpired()
	{
		assertTrue(component("SETINIT TEXT").setVerifier("import").isEmpty());
		// The expected text is read through RB from messages.properties, so rewording that message
		// does not break the test.
		assertEquals(RB.getStringResource("MIRSetinitUtil.sasSystemExpired.txt") + System.lineSeparator(), printed.toString());
	}

	@Test
	void emptyStoredSetinitIsSkipped()
	{
		// With empty stored text, the result is empty and nothing is printed.
		assertTrue(component("").setVerifier("import").isEmpty());
		assertEquals("", printed.toString());
	}

	@Test
	void refusingVerifiersLicenseNothing()
	{
		// Both verifiers come from Setinit.getSetinitValidator, with the codes "A" and "B". The
		// component holds empty stored text, so only these verifiers decide the result for
		// PRODNUM000.
		List<SetinitVerifierInterface> verifiers = List.of(Setinit.getSetinitValidator("A"), Setinit.getSetinitValidator("B"));
		assertFalse(component("").isLicensed("PRODNUM000", verifiers));
	}
}
