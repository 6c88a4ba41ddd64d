/*
 * Stand-in for the SSA archive server, which can't be had here (see README). getInstance() hands
 * out one in-process ISSAService over a small archive read from the resources under ssa-archive/:
 * a CSV file per entity that has records (header: attribute names), a product file per
 * observation, postcards for some, and the users that may log in.
 */
package esac.archive.ssa.cl.remoting;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.bean.DataContainer;
import esac.archive.absi.modules.cl.aio.exceptions.MalformedException;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.ssa.common.entitymodel.ECampaign;
import esac.archive.ssa.common.entitymodel.EInstrument;
import esac.archive.ssa.common.entitymodel.EObservation;
import esac.archive.ssa.common.entitymodel.EStudy;
import esac.archive.ssa.common.entitymodel.SSAModel;
import esac.archive.ssa.common.model.transferobjects.CampaignTO;
import esac.archive.ssa.common.model.transferobjects.ObservationTO;
import esac.archive.ssa.common.model.transferobjects.StudyTO;
import esac.archive.ssa.ifcs.remoting.ISSAService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public final class SSAServiceProxy implements ISSAService {

	private static final Logger LOG = Logger.getLogger(SSAServiceProxy.class);

	private static final String ARCHIVE = "ssa-archive/";

	/**
	 * The retrieval keys the archive stores; an element must hold one of them to select anything
	 */
	private static final List<String> SELECTING_KEYS =
		Arrays.asList("OBSERVATION_OID", "STUDY_OID", "CAMPAIGN_NUMBER", "INSTRUMENT", "BEGIN_DATE", "END_DATE");

	private static final SSAServiceProxy INSTANCE = new SSAServiceProxy();

	/**
	 * The records of each entity that has a data file, keyed by the entity's attributes
	 */
	private final Map<IEntity, List<Map<Attribute, Object>>> tables = new HashMap<IEntity, List<Map<Attribute, Object>>>();
	private final Properties users = new Properties();

	private SSAServiceProxy() {
		try {
			for (IEntity entity : new IEntity[] {ECampaign.getInstance(), EStudy.getInstance(),
					EInstrument.getInstance(), EObservation.getInstance()}) {
				tables.put(entity, readTable(entity));
			}
			try (InputStream usersFile = resource("users.properties")) {
				users.load(usersFile);
			}
		} catch (IOException e) {
			throw new IllegalStateException("The archive's data can't be read", e);
		}
	}

	public static ISSAService getInstance() {
		return INSTANCE;
	}

	/**
	 * The records of the entity named by RESOURCE_CLASS that have every constraint's value, then
	 * the page asked for. OBSERVATION gives every observation, an instrument's observation entity
	 * that instrument's ones.
	 */
	public IResultBean doMetadataQuery(DataContainer input) throws MalformedException {
		LOG.debug("Into SSAServiceProxy.doMetadataQuery()");
		String resourceClass = input.getResourceClass();
		IEntity entity = resourceClass == null ? null : SSAModel.getInstance().getEntity(resourceClass.toUpperCase());
		if (entity == null) {
			throw new MalformedException("RESOURCE_CLASS [" + resourceClass + "] is no entity of the SSA model");
		}
		List<IResultBeanItem> records = new ArrayList<IResultBeanItem>();
		if (entity.getEntityName().endsWith("OBSERVATION")) {
			for (ObservationTO observation : observations()) {
				if (entity == EObservation.getInstance() || entity.getEntityName().equals(instrumentEntityName(observation))) {
					records.add(observation);
				}
			}
		} else if (tables.containsKey(entity)) {
			for (Map<Attribute, Object> row : tables.get(entity)) {
				records.add(new ResultBeanItem(new LinkedHashMap<Attribute, Object>(row)));
			}
		}
		for (final Map.Entry<String, String> constraint : input.getConstraints().entrySet()) {
			if (!isModelAttribute(constraint.getKey())) {
				throw new MalformedException("[" + constraint.getKey() + "] is no attribute of the SSA model");
			}
			records.removeIf(record -> !constraint.getValue().equals(Objects.toString(value(record.getAttributes(), constraint.getKey()), null)));
		}
		int from = (int) Math.min((long) (input.getPage() - 1) * input.getPageSize(), records.size());
		int to = (int) Math.min((long) from + input.getPageSize(), records.size());
		return new ResultBean(new ArrayList<IResultBeanItem>(records.subList(from, to)),
			new PaginationRB(input.getPage(), input.getPageSize(), records.size()));
	}

	/**
	 * One zip, in a folder of its own under the system temp folder, with the product (or, for
	 * RetrievalType POSTCARD, the postcard) of every observation that an element selects.
	 */
	public RetrievalResultbean doRetrieval(UserTO inputUserTO, Set<RetrievalElement> inputRetrievalElements)
			throws MalformedException, ArchiveNestedException {
		LOG.debug("Into SSAServiceProxy.doRetrieval()");
		try {
			Set<String> files = new TreeSet<String>();
			for (RetrievalElement element : inputRetrievalElements) {
				Hashtable<String, Object> keys = element.getParameters();
				if (Collections.disjoint(keys.keySet(), SELECTING_KEYS)) {
					throw new MalformedException("No observation, study, campaign, instrument or date is given");
				}
				String kind = "POSTCARD".equalsIgnoreCase(String.valueOf(keys.get("RetrievalType"))) ? "postcards/" : "products/";
				for (ObservationTO observation : observations()) {
					String file = kind + value(observation.getAttributes(), "OBSERVATION.OBSERVATION_OID") + ".txt";
					if (selects(keys, observation) && SSAServiceProxy.class.getClassLoader().getResource(ARCHIVE + file) != null) {
						files.add(file);
					}
				}
			}
			if (files.isEmpty()) {
				throw new MalformedException("The request selects no file");
			}
			File folder = Files.createTempDirectory("ssa-retrieval-"
				+ (inputUserTO == null ? "anonymous" : inputUserTO.getUserName()) + "-").toFile();
			File zip = new File(folder, folder.getName() + ".zip");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
				byte[] buffer = new byte[8192];
				for (String file : files) {
					out.putNextEntry(new ZipEntry(file));
					try (InputStream in = resource(file)) {
						for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
							out.write(buffer, 0, read);
						}
					}
					out.closeEntry();
				}
			}
			return new RetrievalResultbean(zip);
		} catch (IOException | ParseException e) {
			throw new ArchiveNestedException("The retrieval can't be prepared", e);
		}
	}

	public Integer doDeleteRetrieval(RetrievalResultbean input) {
		LOG.debug("Into SSAServiceProxy.doDeleteRetrieval()");
		File folder = input.getFile().getParentFile();
		int deleted = 0;
		File[] files = folder.listFiles();
		for (File file : files == null ? new File[0] : files) {
			if (file.delete()) {
				deleted++;
			}
		}
		folder.delete();
		return deleted;
	}

	public UserTO doLogin(String inputUserName, String inputPassword) throws ArchiveNestedException {
		LOG.debug("Into SSAServiceProxy.doLogin()");
		if (inputUserName == null || inputUserName.isEmpty() || inputPassword == null || inputPassword.isEmpty()) {
			throw new ArchiveNestedException("USERNAME and PASSWORD are both needed");
		}
		if (!users.containsKey(inputUserName)) {
			throw new ArchiveNestedException("Unknown user [" + inputUserName + "]");
		}
		if (!users.getProperty(inputUserName).equals(inputPassword)) {
			throw new ArchiveNestedException("Wrong password for user [" + inputUserName + "]");
		}
		return new UserTO(inputUserName);
	}

	/**
	 * Every observation, made anew (the views add to a record's map), with its instrument's name,
	 * its study and its own campaign.
	 */
	private List<ObservationTO> observations() {
		List<ObservationTO> observations = new ArrayList<ObservationTO>();
		for (Map<Attribute, Object> row : tables.get(EObservation.getInstance())) {
			Map<Attribute, Object> attributes = new LinkedHashMap<Attribute, Object>(row);
			attributes.put(EInstrument.getInstance().NAME, value(find(EInstrument.getInstance(),
				"INSTRUMENT.INSTRUMENT_OID", value(row, "OBSERVATION.INSTRUMENT_OID")), "INSTRUMENT.NAME"));
			Map<Attribute, Object> study = find(EStudy.getInstance(), "STUDY.STUDY_OID", value(row, "OBSERVATION.STUDY_OID"));
			observations.add(new ObservationTO(attributes,
				study == null ? null : new StudyTO(new LinkedHashMap<Attribute, Object>(study), campaign(value(study, "STUDY.CAMPAIGN_NUMBER"))),
				campaign(value(row, "OBSERVATION.CAMPAIGN_NUMBER"))));
		}
		return observations;
	}

	private CampaignTO campaign(Object inputNumber) {
		Map<Attribute, Object> campaign = find(ECampaign.getInstance(), "CAMPAIGN.CAMPAIGN_NUMBER", inputNumber);
		return campaign == null ? null : new CampaignTO(new LinkedHashMap<Attribute, Object>(campaign));
	}

	/**
	 * The entity's record whose attribute of that complete name has that value, or null.
	 */
	private Map<Attribute, Object> find(IEntity inputEntity, String inputCompleteName, Object inputValue) {
		for (Map<Attribute, Object> row : tables.get(inputEntity)) {
			if (inputValue != null && inputValue.equals(value(row, inputCompleteName))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Whether the observation has every retrieval key the archive stores that the element holds:
	 * its id, its study, its campaign (its own, else its study's), its instrument, and dates that
	 * meet the range from BEGIN_DATE to END_DATE.
	 */
	private static boolean selects(Hashtable<String, Object> inputKeys, ObservationTO inputObservation) throws ParseException {
		Map<?, ?> attributes = inputObservation.getAttributes();
		CampaignTO campaign = inputObservation.getCampaign() != null || inputObservation.getStudy() == null
			? inputObservation.getCampaign() : inputObservation.getStudy().getCampaign();
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
		return matches(inputKeys.get("OBSERVATION_OID"), value(attributes, "OBSERVATION.OBSERVATION_OID"))
			&& matches(inputKeys.get("STUDY_OID"), value(attributes, "OBSERVATION.STUDY_OID"))
			&& matches(inputKeys.get("CAMPAIGN_NUMBER"), campaign == null ? null : value(campaign.getAttributes(), "CAMPAIGN.CAMPAIGN_NUMBER"))
			&& matches(inputKeys.get("INSTRUMENT"), value(attributes, "INSTRUMENT.NAME"))
			&& (!inputKeys.containsKey("BEGIN_DATE")
				|| !format.parse((String) value(attributes, "OBSERVATION.END_DATE")).before((Date) inputKeys.get("BEGIN_DATE")))
			&& (!inputKeys.containsKey("END_DATE")
				|| !format.parse((String) value(attributes, "OBSERVATION.BEGIN_DATE")).after((Date) inputKeys.get("END_DATE")));
	}

	private static boolean matches(Object inputWanted, Object inputValue) {
		return inputWanted == null || inputWanted.equals(inputValue);
	}

	private static String instrumentEntityName(ObservationTO input) {
		String instrument = (String) value(input.getAttributes(), "INSTRUMENT.NAME");
		return instrument == null ? null : instrument.substring(instrument.lastIndexOf('/') + 1).toUpperCase() + "_OBSERVATION";
	}

	private static boolean isModelAttribute(String inputCompleteName) {
		int dot = inputCompleteName.indexOf('.');
		IEntity entity = dot < 0 ? null : SSAModel.getInstance().getEntity(inputCompleteName.substring(0, dot));
		for (Attribute attribute : entity == null ? new Attribute[0] : entity.getAttributes()) {
			if (attribute.getCompleteName().equals(inputCompleteName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The value of the record's attribute of that complete name, or null.
	 */
	private static Object value(Map<?, ?> inputRecord, String inputCompleteName) {
		for (Map.Entry<?, ?> entry : inputRecord == null ? Collections.<Object, Object>emptyMap().entrySet() : inputRecord.entrySet()) {
			if (((Attribute) entry.getKey()).getCompleteName().equals(inputCompleteName)) {
				return entry.getValue();
			}
		}
		return null;
	}

	private static List<Map<Attribute, Object>> readTable(IEntity inputEntity) throws IOException {
		List<Map<Attribute, Object>> rows = new ArrayList<Map<Attribute, Object>>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(resource(inputEntity.getEntityName() + ".csv"), "UTF-8"))) {
			List<String> header = Arrays.asList(reader.readLine().split(","));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.isEmpty()) {
					continue;
				}
				String[] values = line.split(",", -1);
				Map<Attribute, Object> row = new LinkedHashMap<Attribute, Object>();
				for (Attribute attribute : inputEntity.getAttributes()) {
					String value = values[header.indexOf(attribute.getAttributeName())];
					row.put(attribute, value.isEmpty() ? null
						: attribute.getLiteralType() == LiteralType.INTEGER ? (Object) Integer.valueOf(value) : value);
				}
				rows.add(row);
			}
		}
		return rows;
	}

	private static InputStream resource(String inputName) throws FileNotFoundException {
		InputStream in = SSAServiceProxy.class.getClassLoader().getResourceAsStream(ARCHIVE + inputName);
		if (in == null) {
			throw new FileNotFoundException(ARCHIVE + inputName);
		}
		return in;
	}
}
